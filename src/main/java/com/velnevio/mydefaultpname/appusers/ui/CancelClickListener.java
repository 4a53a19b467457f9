/*
 * Dialog button listener that performs no work on click, so pressing that button only dismisses
 * the dialog.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	
	final AppUserDetailsActivity activity;
	
	CancelClickListener(AppUserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancelled.
	}
}
