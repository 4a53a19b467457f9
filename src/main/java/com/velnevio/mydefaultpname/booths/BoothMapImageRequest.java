/*
 * Network task that, when executed, queues a download of the exhibit map image whose address comes
 * from the conference config's ExMapImage value.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class BoothMapImageRequest extends NetworkTask {

	public BoothMapImageRequest(final NetworkCallback callback,
			final ConferenceContext source) {
		super(callback, source);
	}

	@Override
	public final void execute() {
		queueDownload(conferenceContext.getConfigInfo().getExMapImage());
	}
}
