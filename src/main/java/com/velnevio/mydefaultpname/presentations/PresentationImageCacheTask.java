package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Queues image downloads for every presentation of the current event. It loads the event's
 * presentation rows from the repository and wraps each one in a Presentation. It then passes the
 * thumbnail URL (when bmpExists is true) and every badge URL to queueDownload.
 */
public final class PresentationImageCacheTask extends NetworkTask {

	public PresentationImageCacheTask(NetworkCallback callback, ConferenceContext event){
		super(callback, event);
	}

	@Override
	public final void execute() {
		final PresentationRepository pres = new PresentationRepository(
				EventScribeApplication.getInstance(),
				conferenceContext);
		
		final QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		
		List<PresentationData> presentations = pres.queryList(params);
		
		for (PresentationData presData : presentations) {
			Presentation p = new Presentation(presData, conferenceContext);
			
			if (p.bmpExists()) {
				queueDownload(p.getThumbnailURL());
			}
			
			if (p.hasBadges()) {
				List<Badge> badgeList = p.getBadges();
				for (int i=0;i<badgeList.size();i++) {
					// No duplicate check is made here, so a badge URL shared by several
					// presentations is queued once for each of them.
					queueDownload(badgeList.get(i).getBadgeUrl());
				}
			}
		}
	}
}
