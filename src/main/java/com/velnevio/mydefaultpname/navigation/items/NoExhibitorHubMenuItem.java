package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * A {@link NavigationItem} that opens the exhibitor list of an event without an exhibitor hub.
 */
public final class NoExhibitorHubMenuItem extends NavigationItem {
	/**
	 * The action for this menu item.
	 */
	private static NavigationAction action = new ExhibitorListAction();

	public NoExhibitorHubMenuItem(String label) {
		super(label);
		// All instances share one static action; ExhibitorListAction holds no state.
		this.setAction(action);
	}
}
