/*
 * Gives BaseDao an ORMLite DAO for SponsorScreenWidget from DatabaseHelper.getInstance, and saves
 * many widgets as one ORMLite batch through SponsorScreenWidgetBatchSaveTask.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenWidgetDao extends BaseDao<SponsorScreenWidget, Integer> {
	/**
	 * Package-visible so the batch task can use it directly.
	 */
	Dao<SponsorScreenWidget, Integer> dao;

	public SponsorScreenWidgetDao(Context context) {
		super(context);
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		dao = helper.obtainDao(SponsorScreenWidget.class);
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
	public void createOrUpdate(final Iterable<SponsorScreenWidget> iWidgets) {
		try {
			dao.callBatchTasks(new SponsorScreenWidgetBatchSaveTask(this, iWidgets));
		} catch (final Exception e) {
			// The exception is logged and swallowed, so a failed batch looks the same to callers
			// as a successful one.
			Crashlytics.logException(e);
		}		
	}
}
