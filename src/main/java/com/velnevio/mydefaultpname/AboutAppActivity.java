package com.velnevio.mydefaultpname;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;

/**
 * Shows the name and version of the app; its action bar sends feedback to support
 * and opens the web site.
 */
public class AboutAppActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_app);
		// getPackageInfo declares a checked exception even when it is asked for the app's own
		// package. The shown version is that package's versionName.
		try {
			((TextView) findViewById(R.id.version)).setText(getString(R.string.version,
					getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
		} catch (PackageManager.NameNotFoundException e) {
			// The app always finds its own package
		}
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(1, getConferenceContext());
	}
}
