/*
 * Handles a tap on the presentation screen's slides control. It checks the signed-in account's
 * access level against the conference config, then either shows a long toast with the slide-access
 * message or opens the presentation's slides.
 */
package com.velnevio.mydefaultpname.presentations;

import android.view.View;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.AppHelper;

final class ActivityAccessClickListener implements View.OnClickListener {
	final PresentationDisplayActivity activity;

	ActivityAccessClickListener(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The account details and config are read again on each tap, so the check uses their
		// values at click time.
		if (!AppHelper.hasAccessLevel(EventScribeApplication.getAccountDetails(), activity.getConfigInfo())) {
			Toast.makeText(v.getContext(),
					v.getContext().getResources()
							.getString(R.string.slide_access_level),
					Toast.LENGTH_LONG).show();
		} else {
			Navigator.openPresentationSlides(v.getContext(), activity.presentation,
					activity.getConferenceContext(), false);
		}
	}
}
