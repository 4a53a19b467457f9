/*
 * Dialog button handler that reads the EditText's text at click time and passes it as a string to
 * the activity's sendReply.
 */
package com.velnevio.mydefaultpname.messages;

import android.content.DialogInterface;
import android.widget.EditText;

final class MessageDetailsSendListener implements DialogInterface.OnClickListener {
	final MessageDetailsActivity activity;
	final EditText editText;
	
	MessageDetailsSendListener(MessageDetailsActivity a, EditText e) {
		activity = a;
		editText = e;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		
		activity.sendReply(editText.getText().toString());
		
	}
}
