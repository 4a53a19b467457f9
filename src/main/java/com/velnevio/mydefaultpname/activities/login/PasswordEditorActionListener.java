/*
 * Gives the keyboard's Done key on the password field the same login attempt as the submit button.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Logs in when the Done key of the password field is pressed.
 */
final class PasswordEditorActionListener
    implements android.widget.TextView.OnEditorActionListener
{
    final LoginActivity screen;

    PasswordEditorActionListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    public boolean onEditorAction(TextView textview, int actionId, KeyEvent keyevent)
    {
        if (actionId == EditorInfo.IME_ACTION_DONE)
        {
            screen.attemptLogin();
        }
        // Returning false leaves the action unconsumed, so the framework still runs its default
        // handling of Done.
        return false;
    }
}
