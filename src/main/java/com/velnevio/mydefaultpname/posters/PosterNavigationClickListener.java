/*
 * On a click, passes the activity's current poster and the app's account details to
 * Navigator.openPosterOrDownload. The clicked view itself is not used.
 */
package com.velnevio.mydefaultpname.posters;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the displayed poster when clicked.
 */
final class PosterNavigationClickListener implements View.OnClickListener {
	final PosterDisplayActivity activity;
	PosterNavigationClickListener(PosterDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view1) {
		Navigator.openPosterOrDownload(activity, activity.poster, EventScribeApplication.getAccountDetails());
	}

}
