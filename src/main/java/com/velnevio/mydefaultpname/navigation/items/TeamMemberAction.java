/*
 * Browse group action that, when executed, opens the team member search through
 * Navigator.openTeamMemberSearch.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class TeamMemberAction implements NavigationAction {
	TeamMemberAction(BrowseMenuItem items) {
		this.owner = items;
	}
	
	final BrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// BrowseMenuItem adds this entry only for accounts with team member access.
		Navigator.openTeamMemberSearch(activity);
	}
}
