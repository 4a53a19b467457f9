/*
 * View click handler that forwards the clicked view to the message details activity's reply
 * method.
 */
package com.velnevio.mydefaultpname.messages;

import android.view.View;

final class MessageDetailsReplyListener implements View.OnClickListener {
	final MessageDetailsActivity activity;

	MessageDetailsReplyListener(MessageDetailsActivity a) {
		activity = a;
	}
	
	@Override
	public void onClick(View v) {
		activity.reply(v);
	}
}
