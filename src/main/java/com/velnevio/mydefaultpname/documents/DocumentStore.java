/*
 * Database access for DocumentData rows keyed by a string column named id, built on BaseDao with
 * an ORMLite Dao from the shared DatabaseHelper.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;

import java.sql.SQLException;

public final class DocumentStore extends BaseDao {

	/**
	 * Package-visible, so DocumentXmlHandler can call createOrUpdate on it directly.
	 */
	Dao<DocumentData, String> dao;
	
	@Override
	protected final Dao<DocumentData, String> getDao() {
		return this.dao;
	}
	
	public DocumentStore(final Context context) {
		super();
		this.dao = DatabaseHelper.getInstance(context).obtainDao(DocumentData.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

	@Override
	public final void insert(Object item) {
		DocumentData row = (DocumentData) item;
		try {
			// A failed insert is logged to Crashlytics and swallowed, so callers get no signal
			// that the row was not stored.
			dao.create(row);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}
	
}
