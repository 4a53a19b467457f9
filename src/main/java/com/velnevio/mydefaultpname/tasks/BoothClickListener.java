/*
 * Click handler that opens the detail screen for the single booth it was built with, using the
 * task display activity as the launching context.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BoothClickListener implements View.OnClickListener {
	final TaskDisplayActivity activity;
	final BoothData booth;

	BoothClickListener(final TaskDisplayActivity activity, final BoothData booth) {
		this.activity = activity;
		this.booth = booth;
	}

	@Override
	public final void onClick(final View v) {
		Navigator.openBoothDetails(activity, booth);
	}
}
