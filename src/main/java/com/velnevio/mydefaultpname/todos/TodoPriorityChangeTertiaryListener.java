package com.velnevio.mydefaultpname.todos;

import android.widget.CompoundButton;

/**
 * Passes a change of the high priority button on to the screen.
 */
final class TodoPriorityChangeTertiaryListener implements CompoundButton.OnCheckedChangeListener {

	final TodoDetailActivity_ViewBinding binding;
	final TodoDetailActivity activity;

	TodoPriorityChangeTertiaryListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		// All three priority buttons share priorityChanged. The button tells them apart, and
		// checked is false when one is cleared.
		activity.priorityChanged(button, checked);
	}
}
