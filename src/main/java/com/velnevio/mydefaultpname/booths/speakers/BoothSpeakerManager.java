package com.velnevio.mydefaultpname.booths.speakers;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

/**
 * DAO for booth speakers, keyed by sID.
 */
public final class BoothSpeakerManager extends BaseDao<BoothSpeakerData, String> {
	
	/**
	 * Package-visible so that BoothSpeakerBatchSaver can write through it.
	 */
	Dao<BoothSpeakerData, String> dao = null;

	public BoothSpeakerManager(Context context) {
		super(context);
		dao = this.getHelper().obtainDao(BoothSpeakerData.class);

	}

	@Override
	protected Dao<BoothSpeakerData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "sID";
	}
	
	/**
	 * Saves a collection of BoothSpeakerData and commits it as a batch operation
	 * @param boothSpeakers The collection of BoothSpeakerData to be saved
	 */
	@Override
	public void createOrUpdate(Iterable<BoothSpeakerData> boothSpeakers) {
		// All saves run as one batch task. Any failure is logged and not rethrown, so callers get
		// no signal of it.
		try {
			dao.callBatchTasks(
					new BoothSpeakerBatchSaver(this, boothSpeakers)
					);

		} catch (Exception ex) {
			Crashlytics.logException(ex);
		} 
	}
}
