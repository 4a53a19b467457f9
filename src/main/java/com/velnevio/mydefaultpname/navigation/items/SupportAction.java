/*
 * Opens the support web page for one event by formatting the owning item's event id into a fixed
 * address and passing it to Navigator.openWebUrl.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class SupportAction implements NavigationAction {
	
	SupportAction(SupportNavItem supportNavItem) {
		this.owner = supportNavItem;
	}
	
	final SupportNavItem owner;
	
	@Override
	public final void execute(Activity activity) {
		Navigator.openWebUrl(
				activity,
				String.format(
						"https://www.support-host.example/support/index.asp?EventID=%s",
						owner.eventId));
		
	}
}
