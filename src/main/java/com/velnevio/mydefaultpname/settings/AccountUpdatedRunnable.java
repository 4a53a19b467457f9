/*
 * Reports a successful account update: if the activity's dialog fragment exists and is still
 * visible, it is dismissed and a popup titled with the account management string says the account
 * was updated; otherwise nothing happens.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceUtils;

final class AccountUpdatedRunnable implements Runnable {
    final SettingsActivity activity;

    AccountUpdatedRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialogFrag != null && activity.dialogFrag.isVisible()) {
            activity.dialogFrag.dismiss();
            DeviceUtils.startPopup(activity, activity.getString(R.string.account_management), activity.getString(R.string.account_has_been_updated));
        }
    }
}
