package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.navigation.NavigationAction;

/**
 * A {@link NavigationItem} that opens the FAQ of the event.
 */
public final class FaqMenuItem extends NavigationItem {

	public FaqMenuItem(String label, String faqUrl) {
		super(label);
		this.faqUrl = faqUrl;
		// The action field is initialised before this body runs, so it is already set here.
		// FaqAction reads faqUrl only when it is tapped.
		this.setAction(action);
	}

	final String faqUrl;

	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new FaqAction(this);
}
