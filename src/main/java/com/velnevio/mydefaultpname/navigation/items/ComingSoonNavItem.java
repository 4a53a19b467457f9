/*
 * Drawer item wired to the coming-soon toast action; every item created shares one stateless
 * static action instance.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class ComingSoonNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new ComingSoonAction();

	public ComingSoonNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
