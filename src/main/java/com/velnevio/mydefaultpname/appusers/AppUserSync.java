/*
 * Queues one app user's bookmark state for upload. It builds a SyncData row of type "AppUser"
 * keyed by the user's account ID, packs the event, the account credentials, the user ID, a
 * timestamp and the bookmarked value into one "@@@"-joined string, saves the row and starts the
 * sync.
 */
package com.velnevio.mydefaultpname.appusers;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

import java.util.ArrayList;
import java.util.List;

public final class AppUserSync {
	/** The sync data dao. */
	private SyncDataDao syncer = null;

	private AppUser appUser = null;

	private AccountDetails accountDetails = null;

	/**
	 * Instantiates a new app user sync.
	 * 
	 * @param db
	 *            the db
	 * @param ap
	 *            the app user
	 * @param ad
	 *            the account details
	 */
	public AppUserSync(SyncDataDao db, AppUser ap, AccountDetails ad) {
		syncer = db;
		appUser = ap;
		accountDetails = ad;
	}

	/**
	 * Syncs a single app user.
	 */
	public final void syncAppUser() {
		SyncData sd = new SyncData();
		sd.setDataId(appUser.getAccountID());
		sd.setDataType("AppUser");

		String appEventID = appUser.getAppEventID();
		String accountID = accountDetails.getAccountID();
		String accountKey = accountDetails.getAccountKey();
		List<String> postData = new ArrayList<String>();
		postData.add(appEventID);
		postData.add(accountID);
		postData.add(accountKey);
		postData.add(appUser.getAccountID());
		// Whole seconds since the epoch, truncated by integer division: 1234567 ms becomes "1234".
		postData.add("" + (System.currentTimeMillis() / 1000));
		postData.add(appUser.getBookmarked());
				
		// Field order is fixed because FavoritePush reads these six fields back by position, so no
		// value may contain "@@@".
		sd.setPostData(TextUtils.join("@@@", postData));
		syncer.saveSyncData(sd);
		
		Navigator.startSync(EventScribeApplication.getInstance(), sd);
	}
}
