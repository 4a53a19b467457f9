/*
 * Gives the shared DAO base class an OrmLite DAO for ExpoScheduleData rows, fetched once in the
 * constructor, with "id" as the key column.
 */
package com.velnevio.mydefaultpname.booths.hub;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class ExpoScheduleDao extends BaseDao<ExpoScheduleData, Integer> {

	private Dao<ExpoScheduleData,Integer> dao = null;
	
	public ExpoScheduleDao(Context c) {
		super(c);
		dao = getHelper().obtainDao(ExpoScheduleData.class);
	}

	@Override
	protected final Dao getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
