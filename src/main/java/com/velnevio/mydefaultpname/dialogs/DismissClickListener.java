/*
 * Closes the owning IosDialogFragment when its OK text view is clicked, as wired in onCreateView.
 */
package com.velnevio.mydefaultpname.dialogs;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final IosDialogFragment fragment;

	DismissClickListener(IosDialogFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		fragment.dismiss();
	}

}
