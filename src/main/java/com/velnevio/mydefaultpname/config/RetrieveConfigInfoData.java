/*
 * Intent service that downloads an event's configuration, loads the stored ConfigInfo row into the
 * context, then downloads home screen data. It retries through a new intent when offline or when
 * the attempt fails. Each intent carries a retry counter, so the chain stops after three retries,
 * four attempts in all. Success or failure is posted on EventBus and logged only when the config
 * request says it should download.
 */
package com.velnevio.mydefaultpname.config;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.messages2.DownloadFailedEvent;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkRequests;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.ObjectTypeNames;

public class RetrieveConfigInfoData extends IntentService {

	public RetrieveConfigInfoData() {
		super("RetrieveConfigInfoData");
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
		final ConferenceContext context = ConferenceContext.create(intent.getStringExtra("eventId"));
		// A missing extra marks the first attempt, counter 0.
		int retryCounter = intent.getIntExtra("retryCounter", 0);

		boolean connected = NetworkUtils.isNetworkAvailable(getApplicationContext());
		if (connected) {
			NetworkCallback requestCallback = NetworkRequests.perform(8, context);
			boolean success = requestCallback.download();
			if (success) {
				String eventId = context.getEventId();
				ConfigInfoDao dao = new ConfigInfoDao(getApplication());
				QueryParams params = new QueryParams();
				params.addEquals("appEventID", eventId);
				// Takes the first ConfigInfo whose appEventID matches the event.
				context.setConfigInfo(dao.queryFirst(params));

				// The home screen request gets a newly created context for the same event, not the
				// one just given the config info.
				NetworkCallback homeScreenCallback = NetworkRequests.perform(23, ConferenceContext.create(context.getEventId()));
				if (homeScreenCallback.shouldDownload()) {
					// When the home screen download runs, its result replaces the overall result.
					// A failed home screen download therefore fails the whole attempt and triggers
					// a retry.
					success = homeScreenCallback.download();
				}
			}

			// Posting and logging depend on the config request's shouldDownload, not on success.
			// When it returns false nothing is posted, yet a retry can still follow.
			if (requestCallback.shouldDownload()) {
				String result = "success";
				if (success) {
					de.greenrobot.event.EventBus.getDefault().post(new DownloadSucceededEvent(8));
				} else {
					result = "failed";
					de.greenrobot.event.EventBus.getDefault().post(new DownloadFailedEvent(8));
				}

				ReportingLogger.logTimestampedEvent(String.format("%s downloaded status - %s", ObjectTypeNames.getTypeName(8), result));
			}

			// Up to three retries
			if (!success && retryCounter < 3) {
				waitThenRetry(context, retryCounter + 1);
			}

		} else {
			if (retryCounter < 3) {
				waitThenRetry(context, retryCounter + 1);
			}
		}
	}

	private void waitThenRetry(ConferenceContext context, int retryCount) {
		try {
		    // Blocks this service's worker thread for three seconds before queuing the next
		    // attempt; an interrupt only makes the retry start sooner.
		    Thread.sleep(3000L);
		    
		    startRetryService(context, retryCount);
		} catch (InterruptedException e) {
			startRetryService(context, retryCount);
		}
	}

	private void startRetryService(ConferenceContext context, int retryCount) {
		// The retry is a new intent to this same service carrying the incremented counter, handled
		// after the current intent finishes.
		Intent intent = new Intent(this, RetrieveConfigInfoData.class);
		intent.putExtra("eventId", context.getEventId());
		intent.putExtra("retryCounter", retryCount);
		
		startService(intent);
	}
}
