/*
 * Drawer item that runs the feature toast action on tap; every item created shares one stateless
 * static action instance.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class FeatureNavItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new FeatureAction();

	public FeatureNavItem(String label) {
		super(label);
		this.setAction(action);
	}
}
