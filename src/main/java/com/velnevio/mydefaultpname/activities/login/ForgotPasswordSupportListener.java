/*
 * Handles taps on the forgot-password screen's technical support link by opening a support page
 * for the current event.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

import java.lang.String;

final class ForgotPasswordSupportListener
    implements android.view.View.OnClickListener
{
    final ForgotPasswordActivity screen;

    ForgotPasswordSupportListener(ForgotPasswordActivity forgotpasswordactivity)
    {
        screen = forgotpasswordactivity;
    }

    public void onClick(View view)
    {
        // The app info's event ID fills the only %s slot, which is the EventID query value.
        Navigator.openWebUrl(screen.activity, String.format("https://www.eventsupport.example/support/index.asp?EventID=%s", new Object[] {
            screen.getAppInfo().getEventID()
        }));
    }
}
