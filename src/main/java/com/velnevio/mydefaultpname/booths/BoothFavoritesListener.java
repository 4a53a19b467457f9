/*
 * Makes an event's bookmarked booths match a given id list. Each listed booth of the event is set
 * to "1", and each other booth of that event stored with "1" is set to "0". Both lists are loaded
 * before any update.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;
import java.util.List;

public final class BoothFavoritesListener implements Favoriteable {

	@Override
	public void addFavorites(String eventId, String[] ids) {
		ConferenceContext context = ConferenceContext.create(eventId);
		BoothDataDao boothDataStore = new BoothDataDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		
		params.addEquals("appEventID", context.getEventId());
		params.addIn("boothID", Arrays.asList(ids));
		List<BoothData> added = boothDataStore.queryList(params);
		
		params.clear();
		params.addEquals("appEventID", context.getEventId());
		params.addEquals("bookmarked", "1");
		List<BoothData> unwatched = boothDataStore.queryList(params);
		
		for (BoothData a : added) {
			a.setBookmarked("1");
			boothDataStore.update(a);
			// Dropping each listed booth from unwatched keeps the second loop from clearing it;
			// the match goes by BoothData.equals.
			unwatched.remove(a);
		}
		
		for (BoothData b : unwatched) {
			b.setBookmarked("0");
			boothDataStore.update(b);
		}
	}

}
