/*
 * Starts AttendeeDownloaderService with download type 4 for the configured event when the last run
 * is older than getUpdateTimer(5).
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.attendees.AttendeeDownloaderService;

final class AttendeeTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	AttendeeTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// A stored timestamp of 0 makes the elapsed time equal to the full current epoch
		// milliseconds, so such a log is due at once for any smaller interval.
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(5));
	}

	@Override
	public final void execute() {
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, AttendeeDownloaderService.class, scheduler.config.getAppEventID(), 4);
		scheduler.context.startService(intent);
	}
}
