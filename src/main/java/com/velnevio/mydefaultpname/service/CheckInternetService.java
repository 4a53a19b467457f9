/*
 * Requests a fixed check page and looks for an expected marker string through HttpRequestHelper.
 * The result is announced as InternetReachableEvent or InternetUnreachableEvent on the default
 * EventBus, so callers start the service with createIntent and subscribe to both events.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.messages2.InternetReachableEvent;
import com.velnevio.mydefaultpname.messages2.InternetUnreachableEvent;
import com.velnevio.mydefaultpname.network.HttpRequestHelper;

import de.greenrobot.event.EventBus;

/**
 * Checks if internet is available
 */
public class CheckInternetService extends IntentService {

	public static Intent createIntent(Context context) {
		return new Intent(context, CheckInternetService.class);
	}

	public CheckInternetService() {
		super("CheckInternetService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// This runs on the IntentService worker thread, so the blocking request never touches the
		// UI thread.
		final boolean isCheckPageReachable = HttpRequestHelper.sendRequest(
				"http://connection-check.example/ConnectionCheck.html",
				"Marrowfield");

		if (isCheckPageReachable) {
			EventBus.getDefault().post(new InternetReachableEvent());
		} else {
			EventBus.getDefault().post(new InternetUnreachableEvent());
		}

	}

}
