/*
 * Gives BaseDao the ORMLite DAO for BackgroundLog rows, obtained once from the helper in the
 * constructor. It names "id" as the key column, matching BackgroundLog's generated id field.
 */
package com.velnevio.mydefaultpname.background;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class BackgroundLogDao
extends BaseDao<BackgroundLog, Integer> {
  
  private Dao<BackgroundLog, Integer> logDao = null;

  public BackgroundLogDao(Context context) {
    super(context);
    logDao = getHelper().obtainDao(BackgroundLog.class);
  }
	
	@Override
	protected final Dao<BackgroundLog, Integer> getDao() {
		return logDao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
}
