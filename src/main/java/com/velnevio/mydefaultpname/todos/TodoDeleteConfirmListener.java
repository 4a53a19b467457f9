package com.velnevio.mydefaultpname.todos;

import android.content.DialogInterface;

/**
 * Deletes the to-do once the user confirms and closes the screen.
 */
final class TodoDeleteConfirmListener implements DialogInterface.OnClickListener {

	final TodoDetailActivity activity;

	TodoDeleteConfirmListener(TodoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Deletes before finishing, so the item is gone by the time the screen closes. The dialog
		// is dismissed last.
		activity.todoRepository.delete(activity.todo);
		activity.finish();
		dialogInterface.dismiss();
	}
}
