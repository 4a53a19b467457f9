/*
 * Makes the visited set of an event's booths match a given list of booth IDs: listed booths get
 * visited "1", and any other already visited booth is reset to "0". For example, IDs {A, B} with
 * {B, C} visited before leaves A and B visited and C not.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;
import java.util.List;

public final class BoothVisitedUpdater implements Favoriteable {

	@Override
	public final void addFavorites(String eventId, String[] itemIds) {
		ConferenceContext conferenceContext = ConferenceContext.create(eventId);
		BoothDataDao boothDao = new BoothDataDao(EventScribeApplication.getInstance());

		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", conferenceContext.getEventId());
		queryParams.addIn("boothID", Arrays.asList(itemIds));
		List<BoothData> boothList = boothDao.queryList(queryParams);

		queryParams.clear();
		queryParams.addEquals("appEventID", conferenceContext.getEventId());
		queryParams.addEquals("visited", "1");
		List<BoothData> boothsAlreadyVisitedList = boothDao.queryList(queryParams);

		for(BoothData b : boothList) {
			b.setVisited("1");
			boothDao.update(b);

			// Takes the booth out of the reset list via List.remove, which matches by
			// BoothData.equals against the separately queried instance.
			boothsAlreadyVisitedList.remove(b);
		}

		for(BoothData b : boothsAlreadyVisitedList) {
			b.setVisited("0");
			boothDao.update(b);
		}
	}
	
}
