/*
 * Stamps each item with the owner's current client and event ids and writes it with
 * createOrUpdate. SyncDataDao runs it inside ORMLite's callBatchTasks. Unlike saveSyncData it
 * leaves the synced flag untouched, and every item must be a SyncData or the cast fails.
 */
package com.velnevio.mydefaultpname.sync;

import com.j256.ormlite.dao.Dao;

import java.util.concurrent.Callable;

final class SyncDataBatchCallable implements Callable {

	SyncDataBatchCallable(SyncDataDao owner, Iterable items) {
		this.owner = owner;
		this.items = items;
	}
	
	@Override
	public Object call() throws Exception {
        for(final Object obj : items) {
        	
            SyncData syncData = (SyncData) obj;
            
            final Dao dao = owner.dao;
            
            syncData.setAppClientID(owner.getConferenceContext().getClientId());
            syncData.setAppEventID(owner.getConferenceContext().getEventId());
            dao.createOrUpdate(syncData);
        }
        
        return null;
	}

	final SyncDataDao owner;
	final Iterable items;
}
