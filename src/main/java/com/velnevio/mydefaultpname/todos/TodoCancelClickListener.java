/*
 * Forwards a click on the cancel button to the to-do screen's cancelClicked. The Butter Knife base
 * class drops repeat clicks until the main thread has run again.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TodoCancelClickListener extends DebouncingOnClickListener {

	final TodoDetailActivity_ViewBinding binding;
	final TodoDetailActivity activity;

	TodoCancelClickListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public final void doClick(View v) {
		activity.cancelClicked();
	}
}
