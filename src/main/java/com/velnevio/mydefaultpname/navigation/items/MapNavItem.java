/*
 * Drawer item that runs the map action on tap; every item created shares one stateless static
 * action instance.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class MapNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new MapAction();

	public MapNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
