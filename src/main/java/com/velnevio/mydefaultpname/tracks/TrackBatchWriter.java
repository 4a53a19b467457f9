/*
 * Batch task that writes each track through the owning store's DAO, inserting new ids and updating
 * existing ones.
 */
package com.velnevio.mydefaultpname.tracks;

import java.util.concurrent.Callable;

final class TrackBatchWriter implements Callable<Object> {

	final TrackDataStore owner;
	final Iterable<TrackData> items;

	TrackBatchWriter(TrackDataStore owner, final Iterable<TrackData> items) {
		this.owner = owner;
		this.items = items;
	}

	@Override
	public Object call() throws Exception {
		for (TrackData item : items) {
			owner.dao.createOrUpdate(item);
		}
		return null;
	}
}
