/*
 * On a click, opens LogoutPopupActivity for the current account's event id, then dismisses the
 * dialog.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.account.LogoutPopupActivity;

final class LogoutClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // getAccountDetails must return an account here, since its app event id is read before the
        // activity starts.
        activity.startActivity(LogoutPopupActivity.createIntent(activity, activity.getAccountDetails().getAppEventID()));
        dialog.dismiss();
    }
}
