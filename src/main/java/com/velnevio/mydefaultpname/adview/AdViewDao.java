package com.velnevio.mydefaultpname.adview;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

/**
 * Interface for database operations pertaining to the AdView table.
 */
public final class AdViewDao extends BaseDao<AdView, Integer> {

	private Dao<AdView, Integer> dao = null;
	
	/**
	 * Constructs a new AdViewDao using the context to obtain the DatabaseHelper.
	 * @param context The android context
	 */
	public AdViewDao(Context context) {
		super(context);
		this.dao = DatabaseHelper.getInstance(context).obtainDao(AdView.class);
	}

	@Override
	protected Dao<AdView, Integer> getDao() {
		return dao;
	}

	@Override
	protected String getIdColumnName() {
		// Column "id" holds the locally generated internalId. The server's ID is stored separately
		// in the serverId column.
		return "id";
	}
}
