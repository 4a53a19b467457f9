/*
 * Forgot-password button handler that is set while the no-internet banner shows, so a tap retries
 * the connection instead of sending a reset request.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class ResetClickListener
    implements android.view.View.OnClickListener
{
    final ForgotPasswordActivity screen;

    ResetClickListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        screen = forgotpasswordactivity;
    }

    public void onClick(View view)
    {
        screen.retryConnection();
    }
}
