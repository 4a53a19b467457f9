/*
 * Runs on the UI thread after a failed save. It reaches the activity through the task's listener,
 * shows a copy-error toast and then finishes the activity.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class SaveImageErrorRunnable implements Runnable {

    final SaveImageTask task;

    SaveImageErrorRunnable(final SaveImageTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(
                task.listener.activity,
                task.listener.activity.getString(
                        R.string.copy_image_error));
        task.listener.activity.finish();
    }

}
