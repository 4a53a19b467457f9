/*
 * Opens the account summary web page by formatting the owner's account details into a fixed
 * address and passing it to Navigator.openWebUrl.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SummaryAction implements NavigationAction {

	SummaryAction(SummaryNavItem summaryNavItem) {
		this.owner = summaryNavItem;
	}
	
	final SummaryNavItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// The values fill the %s slots in this order: account key, event id, client id.
		// String.format writes a null value as the text null.
		Navigator.openWebUrl(activity, String.format(
				"https://www.notes-host.example/app/notes/summarylauncher.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s", 
				owner.accountDetails.getAccountKey(),
				owner.accountDetails.getAccountEventID(),
				owner.accountDetails.getAccountClientID()
			));
	}
}
