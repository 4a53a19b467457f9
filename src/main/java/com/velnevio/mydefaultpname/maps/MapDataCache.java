/*
 * Database access for MapData rows keyed by an Integer id, built on BaseDao. It supplies the base
 * class with an ORMLite Dao fetched once at construction and with "id" as the id column name.
 */
package com.velnevio.mydefaultpname.maps;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

/**
 * Stores MapData objects in the database.
 */
public final class MapDataCache extends BaseDao<MapData, Integer> {
	
	private Dao<MapData, Integer> dao = null;

    public MapDataCache(Context context) {
    	super(context);
		// The Dao is looked up once here, so getDao returns the same instance for this object's
		// whole life.
		dao = getHelper().obtainDao(MapData.class);
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}
	
	@Override
	protected final Dao<MapData, Integer> getDao() {
		return dao;
	}
}
