/*
 * Gives BaseDao its ORMLite DAO for AppUser, which the constructor gets from the helper, and names
 * accountID as the id column that the base class queries by.
 */
package com.velnevio.mydefaultpname.appusers;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Stores the app users, keyed by their account id.
 */
public final class AppUserDao extends BaseDao<AppUser, String> {

	private final Dao<AppUser, String> dao;

	public AppUserDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(AppUser.class);
	}

	@Override protected final Dao<AppUser, String> getDao() {
		return dao;
	}

	@Override protected final String getIdColumnName() {
		return "accountID";
	}
}
