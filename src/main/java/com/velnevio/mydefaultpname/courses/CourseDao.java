/*
 * Stores CourseData rows keyed by courseID. The bulk createOrUpdate is overridden to run all
 * writes in one ORMLite batch through CourseBatchTask.
 */
package com.velnevio.mydefaultpname.courses;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class CourseDao extends BaseDao<CourseData, String> {

	Dao<CourseData, String> dao = null;
	
	public CourseDao(Context context) {
		super(context);
		
		this.dao = getHelper().obtainDao(CourseData.class);
	}

	@Override
	protected final Dao<CourseData, String> getDao() {
		return dao;
	}
	
	@Override
	protected final String getIdColumnName() {
		return "courseID";
	}
	
	@Override
	public final void createOrUpdate(Iterable<CourseData> data) {
		try {
			dao.callBatchTasks(new CourseBatchTask(this,data));
		} catch (Exception e) {
			// A failure in the batch is logged to Crashlytics and not rethrown, so callers get no
			// signal that it failed.
			Crashlytics.logException(e);
		}
    }

}
