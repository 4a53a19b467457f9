/*
 * Checks one data type, given by "downloadTypeExtra", for the event in "eventId" through
 * ServiceableChecker. When the network is missing or isServiceable returns false, it waits 20 s
 * and restarts itself with the retry count raised by one, up to a count of 3. Exceptions from this
 * path are logged to Crashlytics.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.network.ServiceableChecker;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;

/**
 * Retrieve data for event.
 */
public class RetrieveData extends IntentService {
	
	public RetrieveData() {
		super("RetrieveData");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		// -1 when the extra is missing, and passed to the checker unchanged.
		int serviceable = intent.getIntExtra("downloadTypeExtra", -1);
		
		try {

			ConferenceContext conference = ConferenceContext.create(intent
					.getStringExtra("eventId"));

			// The counter travels in the intent between restarts and starts at 0.
			int retryCounter = intent.getIntExtra("retryCounter", 0);
			downloadWithRetry(conference, serviceable, retryCounter);
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	protected final void downloadWithRetry(ConferenceContext conference, int serviceable, int retryCounter) {
		if (NetworkUtils.isNetworkAvailable(this.getApplicationContext())) {
			ServiceableChecker sc = new ServiceableChecker(conference);
			if (!sc.isServiceable(serviceable)) {
				// Starting from 0, the restarts carry counts 1, 2 and 3, and the run with 3 stops.
				// That is at most four attempts in all.
				if (retryCounter < 3) {
					retryAfterDelay(serviceable, conference, retryCounter + 1);
				}
			}
		} else {
			if (retryCounter < 3) {
				retryAfterDelay(serviceable, conference, retryCounter + 1);
			}
		}
	}
	
	private void retryAfterDelay(int serviceable, ConferenceContext conference, int retryCounter) {
		
		try {
			// The sleep blocks this service's queue, so other queued intents wait the full 20 s.
			Thread.sleep(20000);
			restartDownload(serviceable, conference, retryCounter);
		} catch (InterruptedException e2) {
			// If interrupted, the restart happens right away without the rest of the wait.
			restartDownload(serviceable, conference, retryCounter);
		}
		
		
	}

	private void restartDownload(int serviceable, ConferenceContext conference, int retryCounter) {
		Intent startRDIntent = new Intent(this, RetrieveData.class);
		startRDIntent.putExtra("eventId", conference.getEventId());
		startRDIntent.putExtra("downloadTypeExtra", serviceable);
		startRDIntent.putExtra("retryCounter", retryCounter);
		// The retry is queued as a new intent rather than looping inside this call.
		startService(startRDIntent);
	}

}
