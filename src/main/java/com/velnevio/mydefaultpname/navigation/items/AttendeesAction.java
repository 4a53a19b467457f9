/*
 * Navigation action for a Browse group entry: when executed, it passes the current activity to
 * Navigator.openAttendeeSearch and does nothing else.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class AttendeesAction implements NavigationAction {

	AttendeesAction(BrowseMenuItem browseMenuItem) {
		this.owner = browseMenuItem;
	}
	
	final BrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		Navigator.openAttendeeSearch(activity);
	}
}
