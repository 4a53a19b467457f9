/*
 * Poster browse action that opens a menu through Navigator.openMenuWithParams with menu code 11
 * and no parameters.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrowseByPosterTrackAction implements NavigationAction {
	BrowseByPosterTrackAction(PosterBrowseMenuItem browseMenuItem) {
		this.owner = browseMenuItem;
	}
	
	final PosterBrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// PosterBrowseMenuItem adds this action's entry only when showPosterTracks is true.
		Navigator.openMenuWithParams(activity, 11, null);
	}
}
