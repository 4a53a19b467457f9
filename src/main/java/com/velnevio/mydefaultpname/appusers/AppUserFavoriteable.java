/*
 * Loads the app users of one event whose account ids appear in the given array, sets each one's
 * bookmark flag to "1", and writes each back with its own update.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;

/**
 * Marks the app users with the given account ids as bookmarked.
 */
public final class AppUserFavoriteable implements Favoriteable {

	@Override
	public final void addFavorites(String eventId, String[] ids) {
		final AppUserDao dao = new AppUserDao(EventScribeApplication.getInstance());
		final QueryParams query = new QueryParams();
		query.addEquals("appEventID", eventId);
		// Ids that match no stored user of this event are skipped without error.
		query.addIn("accountID", Arrays.asList(ids));
		for (AppUser user : dao.queryList(query)) {
			user.setBookmarked("1");
			dao.update(user);
		}
	}
}
