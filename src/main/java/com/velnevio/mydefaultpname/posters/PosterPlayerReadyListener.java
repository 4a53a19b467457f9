/*
 * When the player reports it is ready, marks the service as prepared, starts playback and posts a
 * PosterPlayerUpdateEvent on the default EventBus.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.interfaces.ActionCallback;
import com.velnevio.mydefaultpname.posters.events.PosterPlayerUpdateEvent;

final class PosterPlayerReadyListener implements ActionCallback {
	final PosterPlayerService service;

	PosterPlayerReadyListener(PosterPlayerService service) {
		this.service = service;
	}

	@Override
	public final void perform() {
		service.isPrepared = true;
		service.play();
		de.greenrobot.event.EventBus.getDefault().post(new PosterPlayerUpdateEvent());
	}
}
