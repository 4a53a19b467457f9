/*
 * Starts BoothDownloaderService with download type 5 for the configured event once more than
 * getUpdateTimer(4) milliseconds have passed since the log's last run.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class ExhibitorTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	ExhibitorTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(4));
	}

	@Override
	public final void execute() {
		// LeaderboardTask starts the same service with type 21, so only the type extra
		// distinguishes the two requests.
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 5);
		scheduler.context.startService(intent);
	}
}
