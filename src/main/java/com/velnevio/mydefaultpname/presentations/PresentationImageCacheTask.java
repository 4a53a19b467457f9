package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.badges.Badge;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

public final class PresentationImageCacheTask extends NetworkTask {

	public PresentationImageCacheTask(NetworkCallback callback , Conference event){
		super(callback, event);
	}

	@Override
	public final void cacheImages() {
		final PresentationRepository pres = new PresentationRepository(
				EventScribeApplication.getInstance(),
				conference);
		
		final QueryParams params = new QueryParams();
		params.addEquals("appEventID", conference.getEventId());
		
		List<PresentationData> presentations = pres.query(params);
		
		for (PresentationData presData : presentations) {
			Presentation p = new Presentation(presData,conference);
			
			if (p.bmpExists()) {
				cacheImage(p.getThumbnailURL());
			}
			
			if (p.hasBadges()) {
				List<Badge> badgeList = p.getBadges();
				for (int i=0;i<badgeList.size();i++) {
					cacheImage(badgeList.get(i).getBadgeUrl());
				}
			}
		}
	}
}
