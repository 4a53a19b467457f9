/*
 * Opens the displayed booth's file URL through Navigator. The fragment's booth is read at click
 * time, so a later change of booth is used.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DisplayFileClickListener implements View.OnClickListener {
	final ExhibitorDisplayFrag fragment;
	 DisplayFileClickListener(ExhibitorDisplayFrag frag) {
		fragment = frag;
	}
	
	@Override
	public final void onClick(final View v) {
		final String boothFileUrl = fragment.booth.getBoothFile();
		Navigator.openWebUrl(fragment.getActivity(), boothFileUrl);
	}
};
