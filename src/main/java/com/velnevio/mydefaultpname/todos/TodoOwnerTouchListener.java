/*
 * Passes every touch event on the owner field to the screen's ownerClicked. Whatever that returns
 * tells Android whether this listener consumed the touch.
 */
package com.velnevio.mydefaultpname.todos;

import android.view.MotionEvent;
import android.view.View;

final class TodoOwnerTouchListener implements View.OnTouchListener {

	final TodoDetailActivity_ViewBinding binding;
	final TodoDetailActivity activity;

	TodoOwnerTouchListener(TodoDetailActivity_ViewBinding binding, TodoDetailActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent motionEvent) {
		return activity.ownerClicked(motionEvent);
	}
}
