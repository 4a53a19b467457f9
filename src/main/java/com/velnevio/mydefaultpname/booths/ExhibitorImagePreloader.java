package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

import java.util.List;

/**
 * Preloads the logos of exhibitors and their co-exhibitors.
 */
public final class ExhibitorImagePreloader extends NetworkTask {

	public ExhibitorImagePreloader(NetworkCallback caller, ConferenceContext conferenceContext) {
		super(caller, conferenceContext);
	}
	
	@Override
	public void preloadImages() {
		BoothDataDao dao = new BoothDataDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		
		List<BoothData> list = dao.find(params);
		
		for (BoothData b : list) {
			if (b.hasLogo()) {
				preloadImage(b.getBitmapURL());
			}
			preloadImage(b.getExLogo1());
			preloadImage(b.getExLogo2());
			
			if (b.hasCoExhibitors()) {
				CoExhibitorList coExhibList = b.getCoExhibitors();
				
				if (coExhibList != null && coExhibList.getCoExhibitors() != null) {
					int total = coExhibList.getCoExhibitors().size();
					
					for (int index = 0; index < total; index++) {
						CoExhibitor coEx = (CoExhibitor) coExhibList.getCoExhibitors().get(index);
						if (coEx.hasLogo()) {
							preloadImage(coEx.getLogoUrl());
						}
					}
				}
			}
		}
	}
}
