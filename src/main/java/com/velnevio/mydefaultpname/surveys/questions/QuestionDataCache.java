/*
 * ORMLite store for QuestionData rows keyed by qID; the bulk createOrUpdate writes all questions
 * through QuestionBatchTask in one callBatchTasks call.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class QuestionDataCache extends BaseDao<QuestionData, String> {

	Dao<QuestionData, String> dao;

	@Override
	protected final Dao<QuestionData, String> getDao() {
		return dao;
	}

	public QuestionDataCache(Context c) {
		super(c);
		dao = getHelper().obtainDao(QuestionData.class);
	}
	
	@Override
	protected final String getIdColumnName() {
		return "qID";
	}
	
	@Override
	public final void createOrUpdate(final Iterable<QuestionData> objects) {
		
		try {
			dao.callBatchTasks(new QuestionBatchTask(this, objects));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
		
	}
	
}
