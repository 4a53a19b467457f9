/*
 * Wraps another click listener behind a case-insensitive access check. A click runs the delegate
 * unless both level and filter have text and the level lacks the filter text; in that case a toast
 * is shown instead.
 */
package com.velnevio.mydefaultpname.listeners;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

public final class AccessGuardClickListener implements View.OnClickListener {
	
	private final String filter;
	private final String level;
	private final String errorMessage;
	private final View.OnClickListener delegate;

	public AccessGuardClickListener(String filter, String level, String errorMessage, View.OnClickListener delegate) {
		this.filter = filter;
		this.level = level;
		this.errorMessage = errorMessage;
		this.delegate = delegate;
	}

	@Override
	public final void onClick(View v) {
		// Example: filter "vip" with level "Guest, VIP" passes and runs the delegate. A blank
		// level or blank filter skips the check entirely.
		if (StringUtils.hasText(level) && StringUtils.hasText(filter) && !level.toLowerCase().contains(filter.toLowerCase())) {
			if (StringUtils.hasText(errorMessage)) {
				ToastUtils.showToast(v.getContext(), errorMessage);
			} else {
				// A blank errorMessage falls back to the generic access-level string resource.
				ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.access_level_error_message));	
			}
		} else {
			delegate.onClick(v);
		}
	}
}
