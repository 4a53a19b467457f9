/*
 * Cancels the AlarmManager alarms that target eight background services, including downloaders,
 * sync, a checker and analytics. cancelAlarms rebuilds a service PendingIntent for each service
 * and passes it to AlarmManager.cancel.
 */
package com.velnevio.mydefaultpname.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;
import com.velnevio.mydefaultpname.booths.BoothDownloaderService;
import com.velnevio.mydefaultpname.config.ConfigDownloaderService;
import com.velnevio.mydefaultpname.posters.PosterDownloaderService;
import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;
import com.velnevio.mydefaultpname.service.Analytics;
import com.velnevio.mydefaultpname.service.AutoSyncService;
import com.velnevio.mydefaultpname.service.McLippertChecker;

import java.util.concurrent.TimeUnit;

/**
 * Cancels the app's alarms.
 * 
 *
 */
public final class AlarmScheduler {

	private static final long SYNC_INTERVAL = TimeUnit.MINUTES.toMillis(30);
	private static final long RETRY_DELAY = TimeUnit.MINUTES.toMillis(5);
	private static final long HOURLY_INTERVAL = TimeUnit.MINUTES.toMillis(60);
	private static final long CHECK_INTERVAL = TimeUnit.MINUTES.toMillis(30);

	
	/**
	 * This cancels all of the
	 * alarms for downloading,
	 * syncing, or uploading.
	 * 
	 * @param context Anything is OK
	 */
	public static void cancelAlarms(Context context) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// AlarmManager.cancel removes only alarms whose PendingIntent matches this one, meaning
		// the same request code and an intent equal under Intent.filterEquals. Each rebuilt intent
		// therefore uses request code 0 and the bare service class, and an alarm scheduled with
		// another request code, action or data is not cancelled.
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, McLippertChecker.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, AttendeeDownloaderService.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, BoothDownloaderService.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, PosterDownloaderService.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, PresentationDownloaderService.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, AutoSyncService.class), 0));
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, ConfigDownloaderService.class), 0));
		// Each cancel stands alone, so their order does not matter, and a service with no pending
		// alarm is unaffected.
		am.cancel(PendingIntent.getService(context, 0, new Intent(context, Analytics.class), 0));
	}

	
}
