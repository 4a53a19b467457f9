/*
 * Dialog button handler that hides the soft keyboard and then finishes the send message activity.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

final class SendMessageFinishListener implements DialogInterface.OnClickListener {
	final SendMessageActivity activity;
	
	SendMessageFinishListener(SendMessageActivity a) {
		activity = a;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.hideKeyboard();
		activity.finish();
	}
}
