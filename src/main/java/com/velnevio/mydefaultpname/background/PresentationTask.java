/*
 * Starts PresentationDownloaderService with download type 1 for the configured event when the last
 * run is older than getUpdateTimer(2).
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.presentations.PresentationDownloaderService;

final class PresentationTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	PresentationTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// Elapsed time is the current milliseconds minus the stored stamp. A stamp in the future
		// makes the difference negative, so the task waits.
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(2));
	}

	@Override
	public final void execute() {
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, PresentationDownloaderService.class, scheduler.config.getAppEventID(), 1);
		scheduler.context.startService(intent);
	}
}
