/*
 * Submit button handler that launches a fresh reset task on each tap.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class ResetSubmitListener
    implements android.view.View.OnClickListener
{
    final ForgotPasswordActivity screen;

    ResetSubmitListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        screen = forgotpasswordactivity;
    }

    public void onClick(View view)
    {
        // The email is copied into the screen before the task runs, because the background request
        // reads it from there.
        screen.email = screen.emailField.getText().toString();
        screen.resetTask = screen.new ResetPasswordTask();
        screen.resetTask.execute(new Void[0]);
    }
}
