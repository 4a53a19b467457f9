/*
 * Poster browse action that, when executed, asks Navigator to search presentations with the fixed
 * option code 6.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadedPostersAction implements NavigationAction {
	DownloadedPostersAction(PosterBrowseMenuItem owner) {
		this.owner = owner;
	}
	
	final PosterBrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		// The entry appears only when downloaded posters are shown and isYes holds for poster
		// images.
		Navigator.searchPresentationsByOption(activity, 6);
	}
}
