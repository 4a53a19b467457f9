/*
 * Marks the player service as prepared and posts a PosterPlayerUpdateEvent on the default
 * EventBus. Unlike PosterPlayerReadyListener, it does not call play.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerUpdateEvent;

final class PosterPlayerStartedListener implements ActionCallback {
	final PosterPlayerService service;

	PosterPlayerStartedListener(PosterPlayerService service) {
		this.service = service;
	}

    @Override
    public final void perform() {
    	service.isPrepared = true;
        de.greenrobot.event.EventBus.getDefault().post(new PosterPlayerUpdateEvent());
    }
}
