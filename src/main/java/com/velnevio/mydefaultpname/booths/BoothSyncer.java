/*
 * Records one booth's visited flag for upload. sync builds a SyncData keyed by the booth ID with
 * type "BoothSyncable", attaches account, event, booth, visited and timestamp params, and persists
 * them through the two DAOs passed to the constructor.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Queues the visited state of a {@link BoothData} as {@link SyncData} with
 * its {@link SyncParam}s so it can be sent to the server.
 */
public final class BoothSyncer {

	/**
	 * These are the DAOs that receive the SyncData record and its params, plus the account whose
	 * ID, key and event ID go with every booth.
	 */
	private SyncDataDao syncService;
	private SyncParamDao paramSender;
	private AccountDetails accountDetails;

	public BoothSyncer(final SyncDataDao syncService, SyncParamDao paramSender,
			final AccountDetails accountDetails) {
		this.syncService = syncService;
		this.paramSender = paramSender;
		this.accountDetails = accountDetails;
	}

	public final void sync(BoothData booth) {
		SyncData data = new SyncData();
		data.setDataId(booth.getBoothID());
		data.setDataType("BoothSyncable");

		List<SyncParam> collection = new ArrayList<SyncParam>(5);
		collection.add(new SyncParam(data, "accountID", accountDetails
				.getAccountID()));
		collection.add(new SyncParam(data, "accountKey", accountDetails
				.getAccountKey()));
		collection.add(new SyncParam(data, "eventId", accountDetails
				.getAccountEventID()));
		collection.add(new SyncParam(data, "boothId", booth.getBoothID()));
		collection.add(new SyncParam(data, "isVisited", booth.getVisited()));
		// The timestamp is in whole seconds since the epoch, as a string; for example 1500 ms
		// becomes "1".
		collection.add(new SyncParam(data, "date", ""
				+ (System.currentTimeMillis() / 1000)));

		// The SyncData is saved first, then each of the six params, all built referring to it, is
		// inserted one by one.
		syncService.saveSyncData(data);
		for (int i = 0; i < collection.size(); i++) {
			SyncParam param = collection.get(i);
			paramSender.insert(param);
		}
	}

}
