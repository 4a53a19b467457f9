/*
 * Sets the service's audioPrepared flag to true and does nothing else: it posts no event and
 * starts no playback.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;

final class PresentationNoOpCallback implements ActionCallback {

    final PresentationPlayerService service;

    PresentationNoOpCallback(PresentationPlayerService service) {
        this.service = service;
    }

    @Override
    public void perform() {
        service.audioPrepared = true;
    }
}
