/*
 * Forwards a click on the delete button to the to-do screen's deleteClicked. The debouncing base
 * class drops quick repeat clicks in the meantime.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TodoDeleteClickListener extends DebouncingOnClickListener {

	final TodoDetailActivity_ViewBinding binding;
	final TodoDetailActivity activity;

	TodoDeleteClickListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public final void doClick(View v) {
		activity.deleteClicked();
	}
}
