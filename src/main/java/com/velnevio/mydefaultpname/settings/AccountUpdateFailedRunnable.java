/*
 * Reports a failed account update: when the activity's dialog fragment exists and is still
 * visible, it is dismissed and a failure message is shown; otherwise nothing happens.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.SVSEvents.R;

final class AccountUpdateFailedRunnable implements Runnable {
    final SettingsActivity activity;

    AccountUpdateFailedRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.dialogFrag != null && activity.dialogFrag.isVisible()) {
            activity.dialogFrag.dismiss();
            activity.showMessage(activity.getString(R.string.account_update_failed));
        }
    }
}
