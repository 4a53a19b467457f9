/*
 * Opens the displayed booth's Facebook URL through Navigator with the application context. The
 * booth is read when clicked, not when the listener is made.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class FacebookClickListener implements View.OnClickListener {
	final ExhibitorDisplayFrag fragment;
	 FacebookClickListener(ExhibitorDisplayFrag frag) {
		fragment = frag;
	}
	
	@Override
	public final void onClick(final View arg0) {
		Navigator.openWebUrl(fragment.getActivity().getApplicationContext(),
				fragment.booth.getCompanyFacebook());
	}
};
