/*
 * ORMLite access object for ConfigInfo rows with Integer keys. The Dao is obtained once from the
 * helper in the constructor and handed to BaseDao through getDao.
 */
package com.velnevio.mydefaultpname.config;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class ConfigInfoDao extends BaseDao<ConfigInfo, Integer> {
	
	private Dao<ConfigInfo, Integer> dao = null;

	public ConfigInfoDao(Context context) {
		super(context);

		dao = getHelper().obtainDao(ConfigInfo.class);
	}

	@Override
	protected final Dao<ConfigInfo, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		// Name of the id column reported to BaseDao.
		return "id";
	}

}
