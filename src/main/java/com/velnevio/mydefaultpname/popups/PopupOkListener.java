/*
 * Closes the popup activity when its OK button is clicked.
 */
package com.velnevio.mydefaultpname.popups;

import android.view.View;

final class PopupOkListener implements View.OnClickListener {
	final PopupActivity activity;
	PopupOkListener(PopupActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
