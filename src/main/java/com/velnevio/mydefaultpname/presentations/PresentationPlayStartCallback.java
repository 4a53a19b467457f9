/*
 * Completes a play request once audio is ready. It sets the service's audioPrepared flag, calls
 * play() on the service, and then posts a PlaybackStateEvent built from the original
 * PlayAudioEvent's value, so the event follows the play() call.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;
import com.velnevio.mydefaultpname.presentations.events.PlayAudioEvent;
import com.velnevio.mydefaultpname.presentations.events.PlaybackStateEvent;

import de.greenrobot.event.EventBus;

final class PresentationPlayStartCallback implements ActionCallback {

    final PresentationPlayerService service;
    final PlayAudioEvent presentationEvent;

    PresentationPlayStartCallback(PresentationPlayerService service, PlayAudioEvent presentationEvent) {
        this.service = service;
        this.presentationEvent = presentationEvent;
    }

    @Override
    public void perform() {
        service.audioPrepared = true;
        service.play();
        EventBus.getDefault().post(new PlaybackStateEvent(presentationEvent.getValue()));
    }
}
