/*
 * Splash thread that waits four seconds and then, unless the user pressed back in the meantime,
 * starts the startup screen chosen from account details and settings and finishes the splash
 * screen.
 */
package com.velnevio.mydefaultpname;

import android.content.Intent;

import com.velnevio.mydefaultpname.utils.AppHelper;

final class SplashDelayThread extends Thread {

	final SplashActivity activity;
	SplashDelayThread(SplashActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		try {
			// Any exception from the sleep is swallowed, so the check below simply runs early.
			sleep(4000L);
		} catch (Exception e) {	}
		if (!activity.backPressed) {
			final Intent intent = AppHelper.getStartupIntent(activity, EventScribeApplication.getAccountDetails(), activity.getSettingsInfo());
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
