/*
 * Click handler that closes the task display screen by finishing the activity it was given.
 */
package com.velnevio.mydefaultpname.tasks;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
	final TaskDisplayActivity activity;

	BackClickListener(final TaskDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		activity.finish();
	}
}
