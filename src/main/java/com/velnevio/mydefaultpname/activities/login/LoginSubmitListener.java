/*
 * Starts a login attempt on the login screen each time the view it is set on is clicked.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class LoginSubmitListener
    implements android.view.View.OnClickListener
{
    final LoginActivity screen;

    LoginSubmitListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    public void onClick(View view)
    {
        screen.attemptLogin();
    }
}
