/*
 * Runnable run on the UI thread when a player update event arrives; it marks the activity's audio
 * as loaded, a flag that onSaveInstanceState later saves.
 */
package com.velnevio.mydefaultpname.posters;

final class AudioLoadRunnable implements Runnable {
    final PosterShowActivity activity;
    AudioLoadRunnable(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.audioLoaded = true;
    }
}
