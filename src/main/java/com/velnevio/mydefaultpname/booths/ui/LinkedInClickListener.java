/*
 * Opens the displayed booth's LinkedIn URL through Navigator with the application context. The
 * booth is read when clicked, not when the listener is made.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class LinkedInClickListener implements View.OnClickListener {
	final ExhibitorDisplayFrag fragment;
	 LinkedInClickListener(ExhibitorDisplayFrag frag) {
		fragment = frag;
	}
	
	@Override
	public final void onClick(final View arg0) {
		Navigator.openWebUrl(fragment.getActivity().getApplicationContext(),
				fragment.booth.getCompanyLinkedIn());
	}
}
