package com.velnevio.mydefaultpname.todos;

import android.view.View;
import android.widget.AdapterView;

/**
 * Makes the team member picked in the owner spinner the owner shown on the screen.
 */
final class TodoOwnerSelectedListener implements AdapterView.OnItemSelectedListener {

	final TodoDetailActivity activity;

	TodoOwnerSelectedListener(TodoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// position indexes teamMembers directly, so the spinner's items must be in the same order
		// as that list.
		activity.selectedOwner = activity.teamMembers.get(position);
		activity.owner.setText(activity.selectedOwner.getFirstName() + " " + activity.selectedOwner.getLastName());
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
