/*
 * Gives ORMLite access to ScheduleData rows keyed by the scheduleID string, and saves batches of
 * them through ScheduleSaveTask.
 */
package com.velnevio.mydefaultpname.schedules;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

/**
 * Database access for {@link ScheduleData} records.
 */
public final class ScheduleDao extends BaseDao<ScheduleData, String> {

	/**
	 * Left package-private so ScheduleSaveTask can query and write through it directly.
	 */
	Dao<ScheduleData, String> dao = null;

	public ScheduleDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(ScheduleData.class);
	}

	@Override
	protected Dao<ScheduleData, String> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "scheduleID";
	}

	@Override
	public void createOrUpdate(final Iterable<ScheduleData> schedules) {
		try {
			// The whole batch runs as one ORMLite batch task; any failure is logged and reported
			// but not rethrown, so callers carry on.
			dao.callBatchTasks(new ScheduleSaveTask(this, schedules));
		} catch (Exception e) {
			ReportingLogger.logTimestampedEvent("Schedule dao create or update failed: " + e.getMessage());
			Crashlytics.logException(e);
		}
	}
}
