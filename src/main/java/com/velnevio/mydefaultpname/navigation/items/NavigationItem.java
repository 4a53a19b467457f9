package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.NavigationDetails;
import com.velnevio.mydefaultpname.navigation.NavigationFragment;

import java.util.List;

/**
 * A generic item in the navigation drawer. This item may represent an action,
 * or contain additional sub-items.
 */
public class NavigationItem {

	/**
	 * Items start visible and enabled, with no action and no children; subclasses set these.
	 */
	public NavigationItem(String label) {
		this.label = label;
	}

	@SuppressWarnings("unused")
	private String subtitle = null;
	@SuppressWarnings("unused")
	private String summary = null;

	@SuppressWarnings("unused")
	private boolean expanded = false;

	/**
	 * The task to perform when this menu item is tapped.
	 */
	private NavigationAction action = null;
	@SuppressWarnings("unused")
	private NavigationDetails details = null;
	/**
	 * The text to display for this menu item.
	 */
	private String label = null;

	/**
	 * The list of sub-items in this item, if the menu item belongs to a group.
	 */
	private List<NavigationItem> children = null;

	/**
	 * True if this menu item is disabled and shouldn't be tappable, false
	 * otherwise.
	 */
	private boolean disabled;

	/**
	 * True if this item should be invisible, false otherwise.
	 */
	private boolean hidden = false;

	/**
	 * Specifies the action to perform when this menu item is tapped.
	 * 
	 * @param action
	 *            A {@link NavigationAction} that executes when this menu item is
	 *            tapped.
	 */
	protected final void setAction(NavigationAction action) {
		this.action = action;
	}

	/**
	 * Returns the stored list itself, so changes made by callers alter the menu. It is null for
	 * items without children.
	 */
	public final List<NavigationItem> getChildren() {
		return children;
	}

	protected final void setChildren(List<NavigationItem> children) {
		this.children = children;
	}

	/**
	 * Returns true if this item should be disabled, false otherwise.
	 */
	public final boolean isDisabled() {
		return disabled;
	}

	/**
	 * Disables this item.
	 */
	public final void disable() {
		// No method clears this flag, so disabling an item is permanent.
		this.disabled = true;
	}

	/**
	 * 
	 * @return True if this menu item should be hidden, false otherwise.
	 */
	public final boolean isHidden() {
		return hidden;
	}

	/**
	 * Hides this item.
	 */
	protected final void hide() {
		// No method clears this flag, so hiding an item is permanent.
		this.hidden = true;
	}

	public final String getLabel() {
		return label;
	}

	/**
	 * Runs the action of this item and closes the drawer, unless the item is
	 * hidden or disabled.
	 * 
	 * @param fragment
	 *            a {@link NavigationFragment} that called this method.
	 */
	public final void perform(NavigationFragment fragment) {
		// action is not null-checked. An item without setAction must stay hidden or disabled, as
		// the group items do.
		if (!hidden && !disabled) {
			action.execute(fragment.getActivity());
			// The drawer closes only after the action has run; if execute throws, the drawer stays
			// open.
			fragment.closeDrawer();
		}
	}
}
