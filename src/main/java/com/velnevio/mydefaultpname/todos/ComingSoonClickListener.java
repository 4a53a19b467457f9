/*
 * Click listener that ignores which view was tapped and shows a fixed coming-soon toast, using the
 * search activity as context.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import com.velnevio.mydefaultpname.utils.ToastUtils;

final class ComingSoonClickListener implements View.OnClickListener {
	final TodoSearchActivity activity;
	ComingSoonClickListener(final TodoSearchActivity a) {
		activity = a;
	}
	@Override
	public void onClick(View v) {
		ToastUtils.showToast(activity, "New feature coming soon.");
	}
}
