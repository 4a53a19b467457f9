/*
 * Runs inside one database batch started by PosterXmlHandler. It makes the stored posters of one
 * client and event match the parsed list, while carrying over the user data already saved for each
 * poster.
 */
package com.velnevio.mydefaultpname.posters;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

//Create or update all the posters in the list, then remove the event's
//posters not in the list from the database.
final class PosterSaveTask implements Callable<Object> {
	final PosterXmlHandler handler;

	PosterSaveTask(PosterXmlHandler handler) {
		this.handler = handler;
	}

	@Override
	public final Object call() throws Exception {
		List<String> posterIds = new ArrayList<String>();

		PosterData poster;
		PosterData oldPoster;
		for (int i = 0; i < handler.posters.size(); i++) {
			poster = handler.posters.get(i);
			posterIds.add(poster.getPosterID());

			oldPoster = handler.dao.queryForSameId(poster);

			// When a row with the same id exists, its bookmark (stored as "1"), notes and
			// added-to-contacts value are copied onto the freshly parsed poster. This keeps a
			// re-import from wiping them.
			if (oldPoster != null) {
				poster.toggleBookmark(handler.settings.getAccountDetails(), "1".equals(oldPoster.getBookmarked()));
				poster.setNotes(oldPoster.getNotes());
				poster.setAddedToContacts(oldPoster.getAddedToContacts());
			}

			poster.setAppClientID(handler.settings.getClientId());
			poster.setAppEventID(handler.settings.getEventId());
			handler.dao.createOrUpdate(poster);
		}

		QueryBuilder<PosterData,String> qb = handler.dao.queryBuilder();

		// posterIds holds every id saved above, so the delete only reaches rows of this client and
		// event that the new feed no longer lists.
		qb.where()
			.eq("appClientID", handler.settings.getClientId())
			.and().eq("appEventID", handler.settings.getEventId())
			.and().notIn("posterID", posterIds);

		List<PosterData> removedPosters = handler.dao.query(qb.prepare());
		handler.dao.delete(removedPosters);
		return null;
	}
}
