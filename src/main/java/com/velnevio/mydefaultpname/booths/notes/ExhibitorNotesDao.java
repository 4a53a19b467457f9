/*
 * Wraps OrmLite access to ExhibitorNotesData rows keyed by notesID, adding a batched
 * create-or-update and a delete by id list.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collection;

public final class ExhibitorNotesDao extends BaseDao<ExhibitorNotesData, String> {

	/**
	 * Package-visible so BatchSaveTask can reach it.
	 */
	Dao<ExhibitorNotesData,String> dao = null;

	public ExhibitorNotesDao(Context c) {
		super(c);
		dao = getHelper().obtainDao(ExhibitorNotesData.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "notesID";
	}

	@Override
	protected final Dao<ExhibitorNotesData, String> getDao() {
		return dao;
	}

	/**
	 * Runs every save inside callBatchTasks; any failure is only logged to Crashlytics, so callers
	 * get no sign that the write failed.
	 */
	@Override
	public final void createOrUpdate(Iterable<ExhibitorNotesData> data) {
		try {
			dao.callBatchTasks(new BatchSaveTask(this, data));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}

	public final void deleteByIds(Collection<String> idList) {
		try {
			dao.deleteIds(idList);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
