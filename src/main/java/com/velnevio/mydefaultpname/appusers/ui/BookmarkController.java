/*
 * Implements the bookmark toggle for the user shown in AppUserDetailsActivity. It flips that
 * user's bookmarked flag between "1" and "0", saves the row through the activity's DAO, and then
 * syncs the user.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class BookmarkController implements Bookmarkable {
	
	final AppUserDetailsActivity activity;
	
	BookmarkController(AppUserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void toggleBookmark() {
		if (StringUtils.isYes(activity.appUser.getBookmarked())) {
			activity.appUser.setBookmarked("0");
		} else {
			activity.appUser.setBookmarked("1");
		}
		activity.appUserDao.update(activity.appUser);
		AppUserDetailsActivity.syncAppUser(activity, activity.appUser);
	}

	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(activity.appUser.getBookmarked());
	}
	
}
