/*
 * Opens the displayed booth's website through Navigator, reading the booth at click time. It
 * passes the activity itself, not its application context as the social link listeners do.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class WebsiteClickListener implements View.OnClickListener {
	final ExhibitorDisplayFrag fragment;
	 WebsiteClickListener(ExhibitorDisplayFrag frag) {
		fragment = frag;
	}
	
	@Override
	public final void onClick(final View arg0) {
		final String website = fragment.booth.getCompanyWebsite();
		Navigator.openWebUrl(fragment.getActivity(), website);
	}
}
