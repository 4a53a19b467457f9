/*
 * ORMLite data access for people records keyed by a String id; WhoDataBatchTask writes through the
 * package-visible DAO field.
 */
package com.velnevio.mydefaultpname.whoswho;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

public final class WhoDataManager extends BaseDao<WhoData, String> {
	/*
	 * Setup for Ormlite
	 */
	Dao<WhoData, String> whoDatadao = null;
	private Context context = null;
	
	public WhoDataManager(final Context context) {
		super(context);
		whoDatadao = getHelper().obtainDao(WhoData.class);
	}

	@Override
	protected Dao<WhoData, String> getDao() {
		return this.whoDatadao;
	}

	@Override
	protected String getIdColumnName() {
		return "id";
	}
	
	/**
	 * Saves the whole group in one batch; any exception is logged to Crashlytics and swallowed, so
	 * callers are not told a write failed.
	 */
	@Override
	public void createOrUpdate(final Iterable<WhoData> whoDatas) {
		try {	
			whoDatadao.callBatchTasks(new WhoDataBatchTask(this, whoDatas));
		} catch (Exception e) {
			Crashlytics.logException(e);
		}
	}
}
