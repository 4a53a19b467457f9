/*
 * Persists DocumentAssetData rows through an ORMLite DAO that the database helper supplies once,
 * at construction. insert and saveOrUpdate log any SQLException to Crashlytics instead of throwing
 * it, so callers never see a failed write.
 */
package com.velnevio.mydefaultpname.documents.assets;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class DocumentAssetDao extends BaseDao {

	Dao<DocumentAssetData, String> dao;

	public DocumentAssetDao(Context c) {
		dao = DatabaseHelper.getInstance(c).obtainDao(DocumentAssetData.class);
	}
	
	@Override
	protected final Dao<DocumentAssetData, String> getDao() {
		return dao;
	}
	
	@Override
	protected final String getIdColumnName() {
		// Names the primary key column declared on DocumentAssetData.
		return "id";
	}
	
	@Override
	public final void insert(Object o) {
		try {
		  DocumentAssetData info = (DocumentAssetData)o;
			dao.create(info);
		} catch (SQLException e) {
		  Crashlytics.logException(e);
		}
	}

	/**
	 * createOrUpdate inserts or replaces by the id field, so repeated saves of the same id leave
	 * one row.
	 */
	public final void saveOrUpdate(DocumentAssetData data) {
		try {
			dao.createOrUpdate(data);
		} catch (SQLException e) {
		  Crashlytics.logException(e);
		}
	}

}
