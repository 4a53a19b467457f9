/*
 * Login button handler that is set while the no-internet banner shows, so a tap retries the
 * connection instead of logging in.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

final class LoginClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity screen;
 
    LoginClickListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    public void onClick(View view)
    {
        screen.retryConnection();
    }
}
