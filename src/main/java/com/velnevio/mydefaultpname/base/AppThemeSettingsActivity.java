package com.velnevio.mydefaultpname.base;

import android.os.Bundle;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ActionBarThemer;

/**
 * Base of screens drawn in the colors of the event: their content lies on the
 * navigation background color of the event configuration.
 */
public abstract class AppThemeSettingsActivity extends BaseActivity {

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// base_content exists only once setContentView has put in the base layout, so this runs
		// after super.
		new ActionBarThemer(this, getConfigInfo().getNavFgColor(), getConfigInfo().getNavBgColor())
				.styleBackground(findViewById(R.id.base_content));
	}
}
