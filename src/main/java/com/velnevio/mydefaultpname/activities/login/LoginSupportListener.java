/*
 * Handles taps on the login screen's technical support link by opening a support page for the
 * current event.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

import java.lang.String;

final class LoginSupportListener
    implements android.view.View.OnClickListener
{
	final LoginActivity screen;
    LoginSupportListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }


    public void onClick(View view)
    {
    	 // This is the same support page the forgot-password screen opens, keyed by the event ID.
    	 Navigator.openWebUrl(screen.activity, String.format("https://www.eventsupport.example/support/index.asp?EventID=%s",
    	                    new Object[] { screen.getAppInfo().getEventID() }));
    }
}
