/*
 * Chooses between two ways of resetting a password, based on the current event's AppInfo as read
 * through the login screen the listener was built with.
 */
package com.velnevio.mydefaultpname.activities.login;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Opens the event's own forgot password page when it has one, the forgot password screen otherwise.
 */
final class ForgotPasswordClickListener
    implements android.view.View.OnClickListener
{
    final LoginActivity screen;

    ForgotPasswordClickListener(LoginActivity loginactivity)
    {
        screen = loginactivity;
    }

    public void onClick(View view)
    {
        // The URL is read twice, once to test it and once to open it; any value that
        // StringUtils.hasText rejects falls through to the in-app screen from
        // createDelegatedIntentFour.
        if (StringUtils.hasText(screen.getAppInfo().getForgotPasswordUrl()))
        {
            Navigator.openWebUrl(screen.activity, screen.getAppInfo().getForgotPasswordUrl());
        }
        else
        {
            screen.activity.startActivity(NavigationIntents.createDelegatedIntentFour(screen.activity));
        }
    }
}
