/*
 * Runs on the UI thread after a successful save, showing an image-saved toast and then finishing
 * the activity that started the save.
 */
package com.velnevio.mydefaultpname.bitly;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class SaveImageSuccessRunnable implements Runnable {

    final SaveImageTask task;

    SaveImageSuccessRunnable(final SaveImageTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(
                task.listener.activity,
                task.listener.activity.getString(
                        R.string.image_saved));
        task.listener.activity.finish();
    }

}
