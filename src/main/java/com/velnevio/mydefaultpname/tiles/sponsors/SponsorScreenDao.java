/*
 * Hands BaseDao an ORMLite DAO for SponsorScreen from DatabaseHelper.getInstance, and saves a
 * collection of screens as one ORMLite batch through SponsorScreenBatchSaveTask.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenDao extends BaseDao<SponsorScreen, Integer> {
	/**
	 * Left package-visible so the batch task can call createOrUpdate on it directly.
	 */
	Dao<SponsorScreen, Integer> dao;
	
	public SponsorScreenDao(final Context context) {
		super(context);
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		dao = helper.obtainDao(SponsorScreen.class);
	}
	
	@Override
	protected Dao getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}

	@Override
	public void createOrUpdate(final Iterable<SponsorScreen> iScreens) {
		try {
			dao.callBatchTasks(new SponsorScreenBatchSaveTask(this, iScreens));
		} catch (final Exception e) {
			// Failures are only logged, so the caller gets no sign that some screens may not have
			// been saved.
			Crashlytics.logException(e);
		}		
	}
}
