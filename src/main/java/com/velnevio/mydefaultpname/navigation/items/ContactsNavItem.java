/*
 * Drawer item that runs the contacts action on tap; every item created shares one stateless static
 * action instance.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class ContactsNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new ContactsAction();

	public ContactsNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
