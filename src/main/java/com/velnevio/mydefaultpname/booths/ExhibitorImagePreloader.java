/*
 * Queues logo downloads for every booth of the context's event. It queues the main logo when
 * hasLogo is true, exLogo1 and exLogo2 for each booth, and the logo of each co-exhibitor that has
 * one.
 */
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
	public void execute() {
		BoothDataDao dao = new BoothDataDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		
		List<BoothData> list = dao.queryList(params);
		
		for (BoothData b : list) {
			if (b.hasLogo()) {
				queueDownload(b.getBitmapURL());
			}
			// These two values are passed with no check here, whatever they hold.
			queueDownload(b.getExLogo1());
			queueDownload(b.getExLogo2());
			
			if (b.hasCoExhibitors()) {
				CoExhibitorList coExhibList = b.getCoExhibitors();
				
				// Both the list object and its inner list are checked for null even after
				// hasCoExhibitors, and the count is read once before the loop.
				if (coExhibList != null && coExhibList.getCoExhibitors() != null) {
					int total = coExhibList.getCoExhibitors().size();
					
					for (int index = 0; index < total; index++) {
						CoExhibitor coEx = (CoExhibitor) coExhibList.getCoExhibitors().get(index);
						if (coEx.hasLogo()) {
							queueDownload(coEx.getLogoUrl());
						}
					}
				}
			}
		}
	}
}
