/*
 * Dialog button handler for the message details screen whose onClick takes no action; it only
 * holds the activity it was built with.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;

final class MessageDetailsCancelListener implements DialogInterface.OnClickListener {
	final MessageDetailsActivity activity;
	MessageDetailsCancelListener(MessageDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
	}
}
