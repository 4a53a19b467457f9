/*
 * Opens speaker details for the item's presentation, or else for its poster's presenter.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SpeakersClickListener implements View.OnClickListener {
	final SpeakersMenuItem menuItem;
	
	SpeakersClickListener(SpeakersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {

		// The presentation takes precedence over the poster; when neither is set, the click does
		// nothing.
		if (menuItem.presentation != null) {
			Navigator.openSpeakerBios(v.getContext(), menuItem.presentation.getId());
		} else if (menuItem.poster != null) {
			Navigator.openPosterSpeaker(v.getContext(), menuItem.poster.getHarvPresenterID());
		}
		
	}

}
