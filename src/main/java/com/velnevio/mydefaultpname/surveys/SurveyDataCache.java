/*
 * ORMLite store for SurveyData rows keyed by the sID column; the bulk createOrUpdate hands the
 * rows to SurveyBatchTask so they are written in one callBatchTasks call.
 */
package com.velnevio.mydefaultpname.surveys;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SurveyDataCache extends BaseDao<SurveyData, String> {

	Dao<SurveyData, String> dao;

	@Override
	protected final Dao<SurveyData, String> getDao() {
		return dao;
	}

	public SurveyDataCache(Context c) {
		super(c);
		dao = getHelper().obtainDao(SurveyData.class);
	}
	
	
	@Override
	protected final String getIdColumnName() {
		return "sID";
	}
	
	@Override
	public final void createOrUpdate(final Iterable<SurveyData> objects) {
		
		try {
			// Failures are only logged to Crashlytics and swallowed, so the caller cannot tell the
			// save failed.
			dao.callBatchTasks(new SurveyBatchTask(this, objects));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		
	}
}
