/*
 * On click, checks the account against the event configuration. It either shows a long toast
 * explaining the slide access level or opens the presentation's slides.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppHelper;

final class SlidesClickListener implements View.OnClickListener {
	final SlidesMenuItem menuItem;
	
	SlidesClickListener(SlidesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// eventData comes from Builder.setEventData and must be set before the click, or this call
		// throws NullPointerException.
		if (!AppHelper.hasAccessLevel(menuItem.eventData.getAccountDetails(), menuItem.eventData.getConfigInfo())) {
			Toast.makeText(v.getContext(), v.getContext().getResources().getString(R.string.slide_access_level), 
					Toast.LENGTH_LONG).show();
		} else {
			// The presentation comes from Builder.setPresentation, and false is passed as the last
			// argument.
			Navigator.openPresentationSlides(v.getContext(), menuItem.presentation, menuItem.eventData, false);
		}
	}

}
