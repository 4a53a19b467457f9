/*
 * View click handler that opens the trimmed fourth argument with Navigator.openLink; when the
 * array has fewer than four entries, the click does nothing.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class OpenUrlInAppClickListener implements View.OnClickListener {

    final HomeActivity activity;

    final String[] args;

    OpenUrlInAppClickListener(final HomeActivity act, final String[] args1) {
        activity = act;
        args = args1;
    }

    @Override
    public final void onClick(final View view) {
        if (args.length >= 4) {
            Navigator.openLink(activity, args[3].trim());
        }
    }
}
