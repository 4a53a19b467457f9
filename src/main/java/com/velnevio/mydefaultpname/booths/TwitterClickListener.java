/*
 * On click, opens the company Twitter value of the booth the activity holds at that moment,
 * through Navigator.openWebUrl with the application context.
 */
package com.velnevio.mydefaultpname.booths;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TwitterClickListener implements View.OnClickListener {
	final BoothDisplayActivity activity;
	TwitterClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Navigator.openWebUrl(activity.getApplicationContext(), activity.booth.getCompanyTwitter());
	}

}
