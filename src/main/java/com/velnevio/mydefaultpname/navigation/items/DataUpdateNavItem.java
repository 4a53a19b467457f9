/*
 * Drawer item that triggers the data update action for one conference context.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class DataUpdateNavItem extends NavigationItem {

	public DataUpdateNavItem(String label, ConferenceContext eventDetails) {
		super(label);
		this.eventDetails = eventDetails;
		// The field initializer ran right after super(label), so action is already non-null at
		// this point.
		this.setAction(action);
	}

	final ConferenceContext eventDetails;

	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new DataUpdateAction(this);
}
