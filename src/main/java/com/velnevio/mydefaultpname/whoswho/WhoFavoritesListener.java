/*
 * Marks people as bookmarked for an event, given their ids, by querying the matching local records
 * and saving each with the flag set to "1". It only sets flags: records left out of ids keep their
 * current value, and unlike WhoBookmarkToggler no sync record is queued.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;

public final class WhoFavoritesListener implements Favoriteable {

	public WhoFavoritesListener() {
		super();
	}

	@Override
	public void addFavorites(String eventId, String[] ids) {
		
		final ConferenceContext conferenceContext = ConferenceContext.create(eventId);
		final WhoDataManager whoDataManager = new WhoDataManager(EventScribeApplication.getInstance());
		// Entries for the current conference
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", conferenceContext.getEventId());
		// Only those in the favorites list
		query.addIn("id", Arrays.asList(ids));
		for(WhoData entry: whoDataManager.queryList(query)) {
			entry.setBookmarked("1");
			whoDataManager.update(entry);
		}
	}

}
