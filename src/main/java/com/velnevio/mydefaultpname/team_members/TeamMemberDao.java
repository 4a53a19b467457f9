/*
 * Data access for TeamMember rows keyed by their string id. The ORMLite DAO is obtained once in
 * the constructor and left package-visible so TeamMemberSaveTask can use it directly. Batch saves
 * run inside one callBatchTasks call; any exception is logged to Crashlytics and not rethrown.
 */
package com.velnevio.mydefaultpname.team_members;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class TeamMemberDao extends BaseDao<TeamMember,String> {

	Dao<TeamMember, String> dao = null;
	public TeamMemberDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(TeamMember.class);
	}
	
	@Override protected final Dao<TeamMember, String> getDao() {
		return dao;
	}
	
	@Override protected final String getIdColumnName() {
		return "teamMemberID";
	}

	@Override public final void createOrUpdate(Iterable<TeamMember> items)  {
		try {
			dao.callBatchTasks(new TeamMemberSaveTask(this, items));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
	
}
