/*
 * Data-access wrapper for tracks: the constructor fetches the DAO from the base helper, and batch
 * saves run through a TrackBatchWriter.
 */
package com.velnevio.mydefaultpname.tracks;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

/**
 * Convenience support for persisting track data.
 */
public final class TrackDataStore extends BaseDao<TrackData, String> {

	Dao<TrackData, String> dao = null;

	@Override
	protected String getIdColumnName() {
		return "t";
	}

	@Override
	protected Dao<TrackData, String> getDao() {
		return dao;
	}

	public TrackDataStore(Context context) {
		super(context);
		dao = getHelper().obtainDao(TrackData.class);
	}

	@Override
	public void createOrUpdate(Iterable<TrackData> trackWriteBatch) {
		try {
			// The writes run as ORMLite batch tasks so the database applies them together; any
			// failure is only logged to Crashlytics and is not rethrown.
			dao.callBatchTasks(new TrackBatchWriter(this, trackWriteBatch));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
}
