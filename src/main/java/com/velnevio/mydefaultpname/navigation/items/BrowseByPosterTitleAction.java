/*
 * Poster browse action that, when executed, asks Navigator to search presentations with the fixed
 * option code 1.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseByPosterTitleAction implements NavigationAction {
	BrowseByPosterTitleAction(PosterBrowseMenuItem posterBrowseMenuItem) {
		this.owner = posterBrowseMenuItem;
	}
	
	final PosterBrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// This runs for the title entry, which PosterBrowseMenuItem adds whatever the
		// configuration says.
		Navigator.searchPresentationsByOption(activity, 1);
	}
}
