/*
 * Queues one booth for upload. It saves a SyncData of type BoothSyncable keyed by the booth id,
 * then inserts its parameters: the account id, key and event, the booth id, the booth's bookmarked
 * value as isScheduled, and the time.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

public final class BoothSyncHelper {
	private SyncDataDao syncService;
	private SyncParamDao syncQueue;
	private AccountDetails accountDetails;
	
	public BoothSyncHelper(SyncDataDao syncService, SyncParamDao syncQueue, AccountDetails accountDetails) {
		this.syncService = syncService;
		this.syncQueue = syncQueue;
		this.accountDetails = accountDetails;
	}
	
	/**
	 * Syncs the booth.
	 * @param b Booth to sync
	 */
	public void syncBooth(BoothData b) {
		SyncData data = new SyncData();
		data.setDataId(b.getBoothID());
		data.setDataType("BoothSyncable");

		List<SyncParam> list = new ArrayList<SyncParam>(5);
		list.add(new SyncParam(data, "accountID", accountDetails.getAccountID()));
		list.add(new SyncParam(data, "accountKey", accountDetails.getAccountKey()));
		list.add(new SyncParam(data, "eventId", accountDetails.getAccountEventID()));
		list.add(new SyncParam(data, "boothId", b.getBoothID()));
		// The bookmark value is read at call time, so callers must set the new value before
		// calling.
		list.add(new SyncParam(data, "isScheduled", b.getBookmarked()));
		// Whole seconds since the epoch as text; 1700000000999 ms gives "1700000000".
		list.add(new SyncParam(data, "date", System.currentTimeMillis()/1000+""));

		syncService.saveSyncData(data);
		for (int i = 0; i < list.size(); i++) {
			SyncParam sp = list.get(i);
			syncQueue.insert(sp);
		}
	}
}
