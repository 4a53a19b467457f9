/*
 * Stands in for unknown service types: shouldRun is always false, so the manager never calls
 * execute.
 */
package com.velnevio.mydefaultpname.background;

final class NoOpTask
	implements BackgroundTask {

	final BackgroundTaskScheduler scheduler;

	NoOpTask(BackgroundTaskScheduler scheduler) {
		this.scheduler = scheduler;
	}

	@Override
	public final boolean shouldRun() {
		return false;
	}

	@Override
	public final void execute() {
	}
}
