/*
 * Click handler that opens the owner presentation's video URL as a web page. owner.presentation
 * must be set before any tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class VideoWebsiteClickListener implements View.OnClickListener {

	final VideoWebsiteMenuItem owner;
	
	VideoWebsiteClickListener(VideoWebsiteMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Navigator.openWebUrl(v.getContext(), owner.presentation.getUrlVideo());
	}

	
	
}
