/*
 * On click, saves the shareable's file on a background thread through SaveImageTask, or shows an
 * unavailable-image toast when there is no file to save.
 */
package com.velnevio.mydefaultpname.bitly;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class SaveImageClickListener implements View.OnClickListener {

    final ShareableActivity activity;

    SaveImageClickListener(final ShareableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {

        if (activity.shareable.getShareFile() != null) {
            // Each click starts a new thread, which keeps the save off the UI thread.
            new Thread(new SaveImageTask(this)).start();
        } else {
            ToastUtils.showToast(
                    activity,
                    activity.getString(R.string.image_unavailable));
        }

    }

}
