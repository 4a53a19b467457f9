/*
 * Runs on a worker thread to save the shareable's file to the photo roll, then posts a success or
 * error runnable back to the UI thread; either runnable finishes the activity.
 */
package com.velnevio.mydefaultpname.bitly;

import java.io.IOException;

final class SaveImageTask implements Runnable {

    final SaveImageClickListener listener;

    SaveImageTask(final SaveImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            listener.activity.saveToPhotoRoll(listener.activity.shareable.getShareFile());
            listener.activity.runOnUiThread(new SaveImageSuccessRunnable(this));
        } catch (IOException ioException) {
            listener.activity.runOnUiThread(new SaveImageErrorRunnable(this));
        }
    }

}
