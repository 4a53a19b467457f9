package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;
import com.velnevio.mydefaultpname.presentations.events.PlayRequestEvent;
import com.velnevio.mydefaultpname.presentations.events.PlaybackStateEvent;

import de.greenrobot.event.EventBus;

final class PresentationPlayStartCallback implements ActionCallback {

    final PresentationPlayerService service;
    final PlayRequestEvent presentationEvent;

    PresentationPlayStartCallback(PresentationPlayerService service, PlayRequestEvent presentationEvent) {
        this.service = service;
        this.presentationEvent = presentationEvent;
    }

    @Override
    public void perform() {
        service.clearPlayback();
        service.play();
        EventBus.getDefault().post(new PlaybackStateEvent(presentationEvent.getValue()));
    }
}
