/*
 * When invoked, sets the service's audioPrepared field to true and then posts a PlaybackStateEvent
 * for the stored index to the default EventBus. Because the flag is set first, subscribers
 * handling the event see it already true.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;
import com.velnevio.mydefaultpname.presentations.events.PlaybackStateEvent;

import de.greenrobot.event.EventBus;

final class PresentationPlayCallback implements ActionCallback {

    final PresentationPlayerService service;
    final int index;

    PresentationPlayCallback(PresentationPlayerService service, int index) {
        this.service = service;
        this.index = index;
    }

    @Override
    public void perform() {
        service.audioPrepared = true;
        EventBus.getDefault().post(new PlaybackStateEvent(index));
    }
}
