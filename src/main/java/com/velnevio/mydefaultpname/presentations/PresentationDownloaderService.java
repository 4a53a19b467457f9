/*
 * Handles a start intent for one event. It builds a ConferenceContext from the "eventId" extra,
 * then runs downloadWithRetry for five data types in a fixed order, each with the "retryCounter"
 * extra (default 0).
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class PresentationDownloaderService extends RetrieveData {

	@Override
	protected void onHandleIntent(Intent intent) {
		ConferenceContext conferenceContext = ConferenceContext.create(intent.getStringExtra("eventId"));

		try {
			int retryCount = intent.getIntExtra("retryCounter", 0);
			// each number selects a data type to download
			downloadWithRetry(conferenceContext, 1, retryCount);
			downloadWithRetry(conferenceContext, 6, retryCount);
			downloadWithRetry(conferenceContext, 12, retryCount);
			downloadWithRetry(conferenceContext, 3, retryCount);
			downloadWithRetry(conferenceContext, 27, retryCount);
		} catch (Exception ignored) {}
	}
}
