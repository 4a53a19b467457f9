/*
 * Starts BoothDownloaderService with download type 21 on a fixed sixty-minute interval,
 * independent of the config's update timers.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.booths.BoothDownloaderService;

final class LeaderboardTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	LeaderboardTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// For example, a last run at 0 ms becomes due only after 3,600,000 ms, because isExpired
		// requires strictly more than SIXTY_MINUTES.
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), BackgroundTaskScheduler.SIXTY_MINUTES);
	}

	@Override
	public final void execute() {
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, BoothDownloaderService.class, scheduler.config.getAppEventID(), 21);
		scheduler.context.startService(intent);
	}
}
