package com.velnevio.mydefaultpname.apps;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Interface for database operations pertaining to the AppInfo table.
 */
public final class AppInfoDao extends BaseDao<AppInfo, Integer> {
	
	private Dao<AppInfo, Integer> dao = null;

	/**
	 * Constructs a new AppInfoDao using the database helper.
	 * @param context The android context
	 */
	public AppInfoDao(Context context) {
		super(context);
		// Assigned only after the base constructor returns, so getDao() yields null if BaseDao
		// calls it during construction.
		this.dao = getHelper().obtainDao(AppInfo.class);
	}

	@Override
	protected Dao<AppInfo, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
}
