/*
 * Hands BaseDao the ORMLite DAO for CoordsData, obtained once from the helper in the constructor,
 * and names "id" as the id column.
 */
package com.velnevio.mydefaultpname.coords;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class CoordsDao extends BaseDao<CoordsData, Integer> {

	private Dao<CoordsData, Integer> dao = null;
	
	public CoordsDao(Context context) {
		super(context);
		
		this.dao = getHelper().obtainDao(CoordsData.class);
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
