/*
 * On click, opens the sponsor's URL, read from getSpURL at that moment, through the navigator
 * using the clicked view's context.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sponsors.SponsorData;

final class SponsorClickListener implements View.OnClickListener {
	final PresentationDisplayActivity activity;
	final SponsorData sponsor;

	SponsorClickListener(PresentationDisplayActivity activity, SponsorData sponsor) {
		this.activity = activity;
		this.sponsor = sponsor;
	}

	@Override
	public void onClick(View v) {
		Navigator.openWebUrl(v.getContext(), sponsor.getSpURL());
	}
}
