/*
 * Handles a queued intent by building a ConferenceContext from its eventId extra and starting
 * downloadWithRetry; a missing retryCounter extra counts as zero retries.
 */
package com.velnevio.mydefaultpname.tasks.players;

import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.service.RetrieveData;

public class PlayerDownloadService extends RetrieveData {

	@Override
	protected void onHandleIntent(Intent intent) {
		ConferenceContext source = ConferenceContext.create(intent.getStringExtra("eventId"));
		int retryCount = intent.getIntExtra("retryCounter", 0);
		
		downloadWithRetry(source, 21, retryCount);
	}
}
