/*
 * Starts the Analytics service for the configured event once more milliseconds than
 * getUpdateTimer(1) have passed since the log's stored timestamp.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.service.Analytics;

final class AnalyticsTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	AnalyticsTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), scheduler.config.getUpdateTimer(1));
	}

	@Override
	public final void execute() {
		scheduler.context.startService(Analytics.createIntent(scheduler.context, scheduler.config.getAppEventID()));
	}
}
