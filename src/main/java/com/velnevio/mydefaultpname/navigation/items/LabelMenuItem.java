package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * A {@link NavigationItem} that opens the screen for adding a meeting.
 */
public final class LabelMenuItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new OpenMeetingAction(this);

	public LabelMenuItem(String label) {
		super(label);
		// The action field is initialised before this body runs, so it is already set here.
		this.setAction(action);
	}
}
