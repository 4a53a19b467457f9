/*
 * Dialog button handler that dismisses the clicked dialog without touching the stored activity.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

final class SendMessageDismissListener implements DialogInterface.OnClickListener {
	final SendMessageActivity activity;
	SendMessageDismissListener(SendMessageActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		
	}
}
