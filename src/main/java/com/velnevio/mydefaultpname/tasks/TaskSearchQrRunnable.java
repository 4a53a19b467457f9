/*
 * Runnable that, when run, passes the scan payload's value and the held activity to the static
 * TaskSearchActivity.checkScannedTask.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.qrcodes.ScanPayload;

final class TaskSearchQrRunnable implements Runnable {
	final TaskSearchActivity activity;
	final ScanPayload scanEvent;

	TaskSearchQrRunnable(TaskSearchActivity activity, ScanPayload scanEvent) {
		this.activity = activity;
		this.scanEvent = scanEvent;
	}

	@Override
	public final void run() {
		TaskSearchActivity.checkScannedTask(this.activity,
				this.scanEvent.getValue());
	}
}
