package com.velnevio.mydefaultpname.tasks.players;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class PlayerDataDao extends BaseDao<PlayerData, String> {

	/**
	 * Database access object for PlayerData instances.
	 */
	Dao<PlayerData, String> dao = null;

	/**
	 * @param context the context used to open the database
	 */
	public PlayerDataDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(PlayerData.class);
	}
	
	/**
	 * @see BaseDao#createOrUpdate(Iterable)
	 */
	@Override
	public final void createOrUpdate(Iterable<PlayerData> data) {
		try {
			// All rows go through one callBatchTasks call so they can be applied as a single
			// batch.
			dao.callBatchTasks(new BatchUpdateTask(this, data));
		} catch (Exception e) {
			// Failures are logged, not thrown, so callers cannot tell whether any row was saved.
			Crashlytics.logException(e);
		}
	}

	/**
	 * @return the DAO used to access player data
	 */
	@Override
	protected final Dao<PlayerData, String> getDao() {
		return dao;
	}

	/**
	 * @see BaseDao#getIdColumnName()
	 */
	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
