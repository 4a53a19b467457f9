/*
 * When the dialog it is set on is cancelled, restores the orientation saved in LoginActivity and
 * stops any running login task.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.DialogInterface;

final class LoginCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final LoginActivity screen;

    LoginCancelListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        screen.activity.setRequestedOrientation(screen.savedOrientation);
        // loginTask is null until a login starts; cancel(true) also interrupts its background
        // thread.
        if (screen.loginTask != null)
        {
            screen.loginTask.cancel(true);
        }
    }
}
