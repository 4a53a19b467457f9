/*
 * Gives BaseDao access to stored TileRow records keyed by Integer: the constructor fetches the
 * ORMLite Dao from the shared DatabaseHelper, and the overrides expose it with id column "id".
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class TileRowDao extends BaseDao<TileRow, Integer> {

	Dao<TileRow, Integer> dao;
	
	public TileRowDao(Context context) {
		super(context);
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(context);
		dao = dbHelper.obtainDao(TileRow.class);
	}

	@Override
	protected final Dao<TileRow, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
