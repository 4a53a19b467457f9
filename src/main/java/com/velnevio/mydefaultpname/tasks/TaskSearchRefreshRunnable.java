/*
 * Runnable that calls the static TaskSearchActivity.clearCurrentTask; the stored activity is not
 * used when run.
 */
package com.velnevio.mydefaultpname.tasks;

final class TaskSearchRefreshRunnable implements Runnable {
	final TaskSearchActivity activity;

	TaskSearchRefreshRunnable(TaskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		TaskSearchActivity.clearCurrentTask();
	}
}
