/*
 * Ends a failed download from the settings screen: the activity's progress dialog is dismissed
 * first, then a toast reports the downloading error.
 */
package com.velnevio.mydefaultpname.settings;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class DownloadErrorRunnable implements Runnable {
    final SettingsActivity activity;

    DownloadErrorRunnable(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SettingsActivity.dismissProgressDialog(activity);
        ToastUtils.showToast(activity, activity.getString(R.string.downloading_error));
    }
}
