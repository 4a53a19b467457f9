/*
 * Poster browse action that opens the image downloader through
 * Navigator.openImageDownloaderOption2. PosterBrowseMenuItem adds it only when posters exist and
 * poster images are enabled.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DownloadAllPostersAction implements NavigationAction {
	DownloadAllPostersAction(PosterBrowseMenuItem browseMenuItem) {
		this.owner = browseMenuItem;
	}
	
	final PosterBrowseMenuItem owner;
	
	@Override
	public final void execute(Activity activity) {
		Navigator.openImageDownloaderOption2(activity);
	}
}
