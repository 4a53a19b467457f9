/*
 * Wraps another task: shouldRun is passed through unchanged, and execute saves the current time to
 * the shared log through the scheduler's DAO before running the inner task.
 */
package com.velnevio.mydefaultpname.background;

final class TimestampingTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;
	final BackgroundTask task;
	final BackgroundLog log;

	TimestampingTask(BackgroundTaskScheduler scheduler, BackgroundTask task, BackgroundLog log) {
		this.scheduler = scheduler;
		this.task = task;
		this.log = log;
	}

	@Override
	public final boolean shouldRun() {
		return task.shouldRun();
	}

	@Override
	public final void execute() {
		// Saving first means the stamp advances even if the inner execute throws.
		log.setLastDownloadedTimestamp(System.currentTimeMillis());
		scheduler.dao.update(log);
		task.execute();
	}
}
