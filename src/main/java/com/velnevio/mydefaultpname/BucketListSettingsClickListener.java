/*
 * Click handler that passes the clicked view on to the bucket list screen's settings navigation,
 * and does nothing else.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListSettingsClickListener implements View.OnClickListener {

	final BucketListActivity activity;
	BucketListSettingsClickListener(BucketListActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.gotoSettings(v);
	}
}
