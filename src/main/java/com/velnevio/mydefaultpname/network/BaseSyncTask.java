package com.velnevio.mydefaultpname.network;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

/**
 * A download of data of one conference that does its own fetching.
 */
public abstract class BaseSyncTask implements NetworkCallback {

	/**
	 * Set once per task; the downloads it makes belong to this conference.
	 */
	protected final ConferenceContext conferenceContext;

	public BaseSyncTask(ConferenceContext conferenceContext) {
		this.conferenceContext = conferenceContext;
	}
}
