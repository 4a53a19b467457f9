/*
 * Navigation action for a Browse group entry: when executed, it passes the current activity to
 * Navigator.openAppUserSearch and does nothing else.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class AppUsersAction implements NavigationAction {

	AppUsersAction(BrowseMenuItem browseMenuItem) {
		this.owner = browseMenuItem;
	}
	
	final BrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		Navigator.openAppUserSearch(activity);
	}
}
