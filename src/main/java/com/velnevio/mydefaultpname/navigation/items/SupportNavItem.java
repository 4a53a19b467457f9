/*
 * Drawer item holding the event id used by the support action. The action reads the id only when
 * executed.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class SupportNavItem extends NavigationItem {

	public SupportNavItem(String label, String eventId) {
		super(label);
		this.eventId = eventId;
		this.setAction(action);
	}

	final String eventId;

	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new SupportAction(this);
}
