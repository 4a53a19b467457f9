/*
 * Click handler for viewing slides. It checks the account's access level against the config and
 * either shows a long denial toast or opens the presentation's slides with a final false argument.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppHelper;

final class ViewSlidesClickListener implements View.OnClickListener {

	final ViewSlidesMenuItem owner;
	
	ViewSlidesClickListener(ViewSlidesMenuItem owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void onClick(View v) {
		// Access is checked again at tap time with the same test isDisabled uses. The
		// updated-slides listener differs only in passing true here instead of false.
		if (!AppHelper.hasAccessLevel(owner.eventData.getAccountDetails(), owner.eventData.getConfigInfo())){
			Toast.makeText(
					v.getContext(),
					v.getContext().getResources()
							.getString(R.string.slide_access_level),
					Toast.LENGTH_LONG).show();
		} else {
			Navigator.openPresentationSlides(v.getContext(), owner.presentation, owner.eventData, false);
		}
		
	}

	
}
