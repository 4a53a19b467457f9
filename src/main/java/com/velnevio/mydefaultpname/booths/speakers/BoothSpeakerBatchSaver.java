/*
 * Batch task that writes each BoothSpeakerData in turn through the manager's DAO.
 * BoothSpeakerManager passes it to callBatchTasks so the whole set is saved as one batch; the
 * result is always null.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import java.util.concurrent.Callable;

final class BoothSpeakerBatchSaver implements Callable<Object> {
	final BoothSpeakerManager manager;
	final Iterable<BoothSpeakerData> items;
	
	BoothSpeakerBatchSaver(BoothSpeakerManager manager, Iterable<BoothSpeakerData> boothSpeakers) {
		this.manager = manager;
		this.items = boothSpeakers;
	}
	
	@Override
	public Object call() throws Exception {
		
		for(BoothSpeakerData bsd : items) {
			manager.dao.createOrUpdate(bsd);
		}
		
		return null;
	}

}
