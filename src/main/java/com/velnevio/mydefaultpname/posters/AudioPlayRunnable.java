/*
 * Runnable run on the UI thread once the player reports it has started. It swaps the toggle to the
 * pause image and sets audioPlaying, which playAudio itself leaves unchanged.
 */
package com.velnevio.mydefaultpname.posters;

final class AudioPlayRunnable implements Runnable {
    final PosterShowActivity activity;
    AudioPlayRunnable(PosterShowActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);
        activity.audioPlaying = true;
    }
}
