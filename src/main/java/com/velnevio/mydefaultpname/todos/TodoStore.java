/*
 * ORMLite storage for to-dos keyed by guid. The DAO is obtained once in the constructor from the
 * base class helper and reused for every call.
 */
package com.velnevio.mydefaultpname.todos;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Stores the to-do items, keyed by their guid.
 */
public final class TodoStore extends BaseDao<TodoData, String> {

	private final Dao<TodoData, String> dao;

	public TodoStore(Context context) {
		super(context);
		dao = getHelper().obtainDao(TodoData.class);
	}

	@Override protected final Dao<TodoData, String> getDao() {
		return dao;
	}

	@Override protected final String getIdColumnName() {
		return "guid";
	}

	@Override public final void createOrUpdate(Iterable<TodoData> items) {
		try {
			// Each item is written on its own. The first SQLException is logged and ends the loop,
			// so items after it are not written.
			for (TodoData item : items) {
				dao.createOrUpdate(item);
			}
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
}
