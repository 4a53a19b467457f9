/*
 * When called, saves a batch of presentations through the repository's DAO. It returns null, and
 * it is run from the repository's createOrUpdate as one batch task.
 */
package com.velnevio.mydefaultpname.presentations;

import java.util.concurrent.Callable;

final class PresentationBatchSaver implements Callable {

	final PresentationRepository repository;
	final Iterable<PresentationData> presentations;
	
	PresentationBatchSaver(PresentationRepository repository,
			Iterable<PresentationData> presentations) {
		super();
		this.repository = repository;
		this.presentations = presentations;
	}

	@Override
	public Object call() throws Exception {
		for (PresentationData i : presentations) {
			PresentationData item = (PresentationData) repository.dao.queryForSameId(i);
			// A stored row with the same id passes its local data to the incoming row. Each row is
			// then stamped with the current client and event before it is created or updated.
			if(item != null){
				i.copyLocalData(item);
			}
			i.setAppClientID(repository.getConferenceContext().getClientId());
			i.setAppEventID(repository.getConferenceContext().getEventId());
			repository.dao.createOrUpdate(i);
		}
		return null;
	}
	
}
