/*
 * Marks a batch of posters as bookmarked. The serialized string is turned back into a
 * ConferenceContext, and the posters of its event whose ids are listed are loaded. Each of those
 * posters is then set bookmarked for that context's account and saved.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;
import java.util.List;

public final class PosterBookmarkListener implements Favoriteable {

	/**
	 * Bookmark all posters of the event whose ids are in objectIds.
	 */
	@Override
	public final void addFavorites(String serializedContext,
			String[] objectIds) {
		ConferenceContext conferenceContext = ConferenceContext.create(serializedContext);
		PosterDataStore posterDataStore = new PosterDataStore(EventScribeApplication.getInstance());
		
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		params.addIn("posterID", Arrays.asList(objectIds));
		
		List<PosterData> posters = posterDataStore.queryList(params);
		for (PosterData poster : posters) {
			// Passing true means posters that are already bookmarked stay bookmarked instead of
			// flipping. No sync record is created on this path.
			poster.toggleBookmark(conferenceContext.getAccountDetails(), true);
			posterDataStore.update(poster);
		}
	}

}
