/*
 * Dialog confirm listener that reads the EditText's content at click time, not at construction,
 * and passes it to AppUserDetailsActivity.sendMessage with the given activity.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.DialogInterface;
import android.widget.EditText;

final class TextConfirmListener implements DialogInterface.OnClickListener {
	
	final AppUserDetailsActivity activity;
	final EditText text;
	
	TextConfirmListener(AppUserDetailsActivity activity, EditText text) {
		this.activity = activity;
		this.text = text;
	}
	
	@Override
	public final void onClick(DialogInterface di, int which) {
		AppUserDetailsActivity.sendMessage(activity, text.getText().toString());
	}
}
