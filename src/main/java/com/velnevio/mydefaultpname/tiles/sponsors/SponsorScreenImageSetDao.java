/*
 * Wraps an ORMLite DAO for SponsorScreenImageSet taken from DatabaseHelper.getInstance, and writes
 * a whole collection of image sets in one ORMLite batch by way of
 * SponsorScreenImageSetBatchSaveTask.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class SponsorScreenImageSetDao extends BaseDao<SponsorScreenImageSet, Integer> {
	/**
	 * Package-visible because the batch task reads it directly from this owner.
	 */
	Dao<SponsorScreenImageSet, Integer> dao;

	public SponsorScreenImageSetDao(final Context context) {
		super(context);
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		dao = helper.obtainDao(SponsorScreenImageSet.class);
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
	public void createOrUpdate(final Iterable<SponsorScreenImageSet> iScreens) {
		try {
			dao.callBatchTasks(new SponsorScreenImageSetBatchSaveTask(this, iScreens));
		} catch (final Exception e) {
			// Any error from the batch is logged and swallowed; the method returns normally even
			// if nothing was saved.
			Crashlytics.logException(e);
		}
	}
}
