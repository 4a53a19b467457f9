/*
 * Queues a member's bookmark state for server sync and starts an automatic sync. One SyncData
 * record typed "TeamMember" is saved for the member's id. It is followed by six SyncParam rows
 * tied to it: account id and key, event id, member id, the bookmark flag sent as isScheduled, and
 * a Unix timestamp in seconds. Auto sync is then started for the account's event.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncParamDao;

import java.util.ArrayList;
import java.util.List;

/**
 * Responsible for tracking a member's bookmark to be synced.
 * 
 */
public final class TeamMemberSync {
	
	private AccountDetails account;
	private SyncDataDao syncManager;
	private SyncParamDao syncQueue;
	
	public TeamMemberSync(SyncDataDao syncManager, SyncParamDao syncQueue, AccountDetails account) {
		this.syncManager = syncManager;
		this.syncQueue = syncQueue;
		this.account = account;
	}

	public final void syncMember(TeamMember member) {
		final SyncData data = new SyncData();
		data.setDataId(member.getTeamMemberId());
		data.setDataType("TeamMember");
		
		List<SyncParam> params = new ArrayList<SyncParam>(5);
		params.add(new SyncParam(data, "accountID", account.getAccountID()));
		params.add(new SyncParam(data, "accountKey", account.getAccountKey()));
		params.add(new SyncParam(data, "eventId", account.getAccountEventID()));
		params.add(new SyncParam(data, "teamMemberID", member.getTeamMemberId()));
		params.add(new SyncParam(data, "isScheduled", member.getBookmarked()));
		// Milliseconds divided by 1000 with integer division, e.g. 2500 ms gives "2".
		params.add(new SyncParam(data, "date", "" + (System.currentTimeMillis()/1000)));
		
		// The data record is saved before the params, which all reference it.
		syncManager.saveSyncData(data);
		for (int i = 0; i < params.size(); i++) {
			final SyncParam p = params.get(i);
			syncQueue.insert(p);
		}
		
		// Sync starts right away rather than waiting for a later pass.
		Navigator.startAutoSync(EventScribeApplication.getInstance(), account.getAccountEventID());
	}
	
}
