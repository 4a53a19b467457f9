package com.velnevio.mydefaultpname.service;

final class BackoffSyncThread extends Thread {
	final AutoSyncService service;

	BackoffSyncThread(AutoSyncService autoSyncService) {
		this.service = autoSyncService;
	}

	@Override
	public final void run() {
		// Maxes out at a 30 minute
		// delay before retry
		try {
			// The doubled value is stored before sleeping, e.g. 3000 becomes 6000, then 12000. An
			// interrupt only ends the wait early; the raised delay stays.
			sleep(service.retryDelay = Math.min(1800000,
					service.retryDelay * 2));
		} catch (Exception e) {
		}
	}
}
