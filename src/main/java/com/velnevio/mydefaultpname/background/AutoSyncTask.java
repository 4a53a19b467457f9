/*
 * Triggers Navigator.startAutoSync for the configured event at most once per thirty minutes. The
 * interval is fixed rather than read from a config timer, and the wrapping TimestampingTask
 * restarts the wait on each run.
 */
package com.velnevio.mydefaultpname.background;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AutoSyncTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundLog log;

	AutoSyncTask(BackgroundTaskScheduler scheduler, BackgroundLog log) {
		this.scheduler = scheduler;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		return BackgroundTaskScheduler.isExpired(log.getLastDownloadedTimestamp(), BackgroundTaskScheduler.THIRTY_MINUTES);
	}

	@Override
	public final void execute() {
		Navigator.startAutoSync(scheduler.context, scheduler.config.getAppEventID());
	}
}
