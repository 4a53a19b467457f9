/*
 * Drawer item that runs the favorites action on tap; every item created shares one stateless
 * static action instance.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class FavoritesNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new FavoritesAction();

	public FavoritesNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
