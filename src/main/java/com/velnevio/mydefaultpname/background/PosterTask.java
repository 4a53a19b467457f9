/*
 * Starts PosterDownloaderService with download type 2 for the configured event when the last run
 * is older than getUpdateTimer(3).
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.posters.PosterDownloaderService;

final class PosterTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	PosterTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// TimestampingTask stores the new time before execute, so the next interval counts from
		// the moment this run began.
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(3));
	}

	@Override
	public final void execute() {
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, PosterDownloaderService.class, scheduler.config.getAppEventID(), 2);
		scheduler.context.startService(intent);
	}
}
