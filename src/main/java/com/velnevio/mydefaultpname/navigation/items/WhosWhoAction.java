/*
 * Browse group action that, when executed, opens the who search through Navigator.openWhoSearch.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class WhosWhoAction implements NavigationAction {

	WhosWhoAction(BrowseMenuItem brwoseMenuItem) {
		this.owner = brwoseMenuItem;
	}
	
	final BrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// BrowseMenuItem adds this entry only when isYes holds for the whos-who mode, labelled
		// from getWhosWhoLabel.
		Navigator.openWhoSearch(activity);
	}
}
