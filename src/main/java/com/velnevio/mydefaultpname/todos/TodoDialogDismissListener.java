/*
 * Closes the dialog whichever button is pressed and changes nothing on the screen. The which
 * argument is ignored.
 */
package com.velnevio.mydefaultpname.todos;

import android.content.DialogInterface;

final class TodoDialogDismissListener implements DialogInterface.OnClickListener {

	final TodoDetailActivity activity;

	TodoDialogDismissListener(TodoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		dialogInterface.dismiss();
	}
}
