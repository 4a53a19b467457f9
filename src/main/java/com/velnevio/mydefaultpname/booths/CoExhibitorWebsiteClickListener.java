/*
 * On click, opens the company website of the booth held by the CoExhibitorActivity, reading
 * activity.booth at click time rather than at construction.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class CoExhibitorWebsiteClickListener implements View.OnClickListener {

	final CoExhibitorActivity activity;

	CoExhibitorWebsiteClickListener(CoExhibitorActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openWebUrl(v.getContext(), this.activity.booth.getCompanyWebsite());
	}
}
