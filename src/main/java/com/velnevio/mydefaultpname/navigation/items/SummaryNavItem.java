/*
 * Drawer item carrying account details for the summary action. The action is created before
 * accountDetails is assigned but reads it only when executed.
 */
package com.velnevio.mydefaultpname.navigation.items;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.NavigationAction;

public final class SummaryNavItem extends NavigationItem {

	public SummaryNavItem(String label, AccountDetails accountDetails) {
		super(label);
		this.accountDetails = accountDetails;
		this.setAction(action);
	}

	final AccountDetails accountDetails;

	/**
	 * The action for this menu item.
	 */
	private NavigationAction action = new SummaryAction(this);
}
