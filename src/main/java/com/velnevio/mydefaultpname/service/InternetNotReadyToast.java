/*
 * Shows a long toast with the internet-not-ready string, using the sync service as its context; as
 * a Runnable it can be posted and run later.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.SVSEvents.R;

final class InternetNotReadyToast implements Runnable {
	final ManualSyncService service;

	InternetNotReadyToast(ManualSyncService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Toast.makeText(this.service, this.service.getString(R.string.internet_not_ready), Toast.LENGTH_LONG).show();
	}
}
