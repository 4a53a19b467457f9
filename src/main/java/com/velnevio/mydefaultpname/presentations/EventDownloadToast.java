/*
 * When run, shows a long toast telling the user that event information is still downloading, using
 * the activity as the toast's context.
 */
package com.velnevio.mydefaultpname.presentations;

import android.widget.Toast;

final class EventDownloadToast implements Runnable {

	final PresentationBrowseByDateActivity activity;
	
	EventDownloadToast(PresentationBrowseByDateActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
	}
	
}
