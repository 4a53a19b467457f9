/*
 * Bookmarks a batch of poster speakers for one client: it builds an event context from the client
 * ID, loads the speakers whose presenter IDs are in the selection, and marks each one bookmarked.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Iterator;

public final class FavoritesSpeakerHandler implements Favoriteable {

	public FavoritesSpeakerHandler() {}
	
	@Override
	public final void addFavorites(String clientId, String[] selectedItems) {
		ConferenceContext eventConfig = ConferenceContext.create(clientId);
		PosterSpeakerManager sm = 
				new PosterSpeakerManager(EventScribeApplication.getInstance(), eventConfig);

		// Each toggleBookmark(true) already writes the flag and queues a sync record;
		// updateSpeaker then writes the whole row back.
		for (Iterator iterator = sm.findSpeakers(selectedItems).iterator(); iterator.hasNext();) {
			PosterSpeaker ps = (PosterSpeaker) iterator.next();
			ps.toggleBookmark(true);
			sm.updateSpeaker(ps);
		}
		
	}

}
