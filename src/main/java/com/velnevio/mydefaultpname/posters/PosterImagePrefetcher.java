/*
 * Queues image downloads through NetworkTask's queueDownload for every poster of the event in
 * conferenceContext. For each poster it queues the thumbnail when bmpExists, the presenter's icon
 * URL from PosterSpeaker when a photo file name is set, and every badge image listed in the
 * poster's badges JSON.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.res.Resources;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.badges.BadgeList;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;

import java.util.List;

public final class PosterImagePrefetcher extends NetworkTask {

	public PosterImagePrefetcher(NetworkCallback downloader, ConferenceContext conferenceData) {
		super(downloader, conferenceData);
	}

	@Override
	public final void execute() {
		PosterDataStore dao = new PosterDataStore(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		List<PosterData> posters = dao.queryList(params);
		
		for (PosterData poster : posters) {
			if (poster.bmpExists()) {
				Resources res = EventScribeApplication.getInstance().getResources();
				// The thumbnail size comes from the same string resource that
				// PosterListItem.getIconURL uses.
				String urlString = poster.getThumbnailURL(res.getString(R.string.thumbnail_poster_size));
				queueDownload(urlString);
			}
			final PosterSpeaker presenter = new PosterSpeaker(poster, conferenceContext);
			if (StringUtils.hasText(poster.getPresenterPhotoFileName())) {
				queueDownload(presenter.getIconURL());
			}
			if (StringUtils.hasText(poster.getBadges())) {
				Gson gson = new Gson();
				// The badges field holds JSON that Gson maps onto BadgeList, and each Badge's URL
				// is then queued in list order.
				final List<Badge> badges = gson.fromJson(poster.getBadges(), BadgeList.class).getBadges();
				for (int i = 0; i < badges.size(); i++) {
					queueDownload(badges.get(i).getBadgeUrl());
				}
			}
		}
	}

}
