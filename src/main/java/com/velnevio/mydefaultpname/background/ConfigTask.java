/*
 * Starts ConfigDownloaderService with download type 8 for the configured event when the last run
 * is older than getUpdateTimer(1).
 */
package com.velnevio.mydefaultpname.background;

import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigDownloaderService;

final class ConfigTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	ConfigTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		// Uses the same timer argument as AnalyticsTask, so both become due after the same
		// interval, each measured from its own timestamp.
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
	}

	@Override
	public final void execute() {
		Intent intent = BackgroundTaskScheduler.buildServiceIntent(scheduler.context, ConfigDownloaderService.class, scheduler.config.getAppEventID(), 8);
		scheduler.context.startService(intent);
	}
}
