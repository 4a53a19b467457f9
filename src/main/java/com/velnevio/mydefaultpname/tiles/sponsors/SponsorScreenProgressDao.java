/*
 * Supplies BaseDao with an ORMLite DAO for SponsorScreenProgress from DatabaseHelper.getInstance,
 * and stores a collection of progress records as one ORMLite batch using
 * SponsorScreenProgressBatchSaveTask.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenProgressDao extends BaseDao<SponsorScreenProgress, Integer> {
	/**
	 * Kept package-visible so the batch task can reach it.
	 */
	Dao<SponsorScreenProgress, Integer> dao;

	public SponsorScreenProgressDao(final Context context) {
		super(context);
		dao = DatabaseHelper.getInstance(context).obtainDao(SponsorScreenProgress.class);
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
	public void createOrUpdate(final Iterable<SponsorScreenProgress> iProgress) {
		try {
			dao.callBatchTasks(new SponsorScreenProgressBatchSaveTask(this, iProgress));
		} catch (final Exception e) {
			// Errors are logged and not rethrown, so callers cannot tell whether the batch was
			// saved.
			Crashlytics.logException(e);
		}
	}

}
