/*
 * A Runnable posted to ManualSyncService's main-thread Handler. It shows the sync_success string
 * as a long toast, using the service as the Context.
 */
package com.velnevio.mydefaultpname.service;

import android.widget.Toast;

import com.velnevio.SVSEvents.R;

final class SyncSuccessToast  implements Runnable {
	final ManualSyncService service;

	SyncSuccessToast(ManualSyncService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		Toast.makeText(service, service.getString(R.string.sync_success), Toast.LENGTH_LONG).show();
	}
}
