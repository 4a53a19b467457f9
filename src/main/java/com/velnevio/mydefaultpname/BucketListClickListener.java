/*
 * Click handler that sends any click on its view to the bucket list screen's content management
 * opener.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class BucketListClickListener implements View.OnClickListener {

	final BucketListActivity activity;
	BucketListClickListener(BucketListActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		activity.openManageContent();
	}
}
