/*
 * Makes the local bookmarks for one event match a given set of presentation ids. Each presentation
 * found for those ids is marked bookmarked and saved, and every other presentation of that event
 * that is currently bookmarked is set back to "0".
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.List;

public final class PresentationFavoritesListener implements Favoriteable {

	@Override
	public void addFavorites(String eventId, String[] ids) {
		ConferenceContext conferenceContext = ConferenceContext.create(eventId);
		PresentationRepository presentationLoader = new PresentationRepository(EventScribeApplication.getInstance(), conferenceContext);
		
		PresentationList favoritedPresentations = presentationLoader.findPresentations(ids);
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		params.addEquals("bookmarked", "1");
		// This is a snapshot of the rows that were bookmarked before this call. The loop below
		// removes each matched entry, which relies on PresentationData equality, so only the stale
		// entries remain. Example: bookmarked {A, B} with ids {B, C} leaves {A} to clear.
		List<PresentationData> allFavorites = presentationLoader.queryList(params);
		
		for (Presentation p : favoritedPresentations) {
			p.toggleBookmark(true);
			presentationLoader.updatePresentation(p);
			allFavorites.remove(p.getPresentationData());			
		}
		
		// whatever was bookmarked locally but is not in the given ids gets unbookmarked
		for (int i = 0; i < allFavorites.size(); i++) {
			PresentationData p = allFavorites.get(i);
			p.setBookmarked("0");
			presentationLoader.update(p);
		}

	}

}
