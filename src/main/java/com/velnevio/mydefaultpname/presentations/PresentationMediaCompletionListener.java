/*
 * Reports the end of MediaPlayer playback by posting a PlaybackCompletedEvent with the
 * constructor's index on the default EventBus. Its steps are the same as those of
 * PresentationCompletionListener.
 */
package com.velnevio.mydefaultpname.presentations;

import android.media.MediaPlayer;

import com.velnevio.mydefaultpname.presentations.events.PlaybackCompletedEvent;

import de.greenrobot.event.EventBus;

final class PresentationMediaCompletionListener implements MediaPlayer.OnCompletionListener {
    final PresentationPlayerService service;
    final int index;

    PresentationMediaCompletionListener(PresentationPlayerService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        EventBus.getDefault().post(new PlaybackCompletedEvent(index));
    }
}
