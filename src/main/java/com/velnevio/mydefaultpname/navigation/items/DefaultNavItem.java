/*
 * Drawer item bound to a DefaultAction built with this item; the field initializer creates it
 * before setAction runs.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class DefaultNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new DefaultAction(this);

	public DefaultNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
