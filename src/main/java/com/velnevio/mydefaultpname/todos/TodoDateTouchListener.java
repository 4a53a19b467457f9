/*
 * Hands every touch event on the date field to the screen's dateClicked, including down, move and
 * up. Its return value decides whether the event is consumed.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.MotionEvent;
import android.view.View;

final class TodoDateTouchListener implements View.OnTouchListener {

	final TodoDetailActivity_ViewBinding binding;
	final TodoDetailActivity activity;

	TodoDateTouchListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return activity.dateClicked(motionEvent);
	}
}
