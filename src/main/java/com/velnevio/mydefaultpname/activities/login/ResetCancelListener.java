/*
 * Runs when the user cancels the forgot-password progress dialog, undoing the task's orientation
 * lock and stopping the request.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.content.DialogInterface;

final class ResetCancelListener
    implements android.content.DialogInterface.OnCancelListener
{
    final ForgotPasswordActivity screen;
 
    ResetCancelListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        screen = forgotpasswordactivity;
    }

    public void onCancel(DialogInterface dialoginterface)
    {
        // savedOrientation was captured in the task's onPreExecute before it forced sensor
        // orientation.
        screen.activity.setRequestedOrientation(screen.savedOrientation);
        if (screen.resetTask != null)
        {
            screen.resetTask.cancel(true);
        }
    }
}
