/*
 * SearchContentActivity.filterItems posts this runnable when neither presentations nor posters
 * have downloaded files, so the user sees that nothing can be deleted and the screen closes.
 */
package com.velnevio.mydefaultpname.managecontent;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.ToastUtils;

/**
 * Shows a toast and finishes an activity.
 */
final class NoContentRunnable implements Runnable {
	
	final SearchContentActivity activity;
	NoContentRunnable(SearchContentActivity inActivity) {
		this.activity = inActivity;
	}
	
	@Override
	public final void run() {
		
		ToastUtils.showToast(activity, activity.getString(R.string.no_content_to_delete));
		activity.finish();
		
	}
	
}
