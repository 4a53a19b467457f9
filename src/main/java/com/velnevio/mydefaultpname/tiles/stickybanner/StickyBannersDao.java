/*
 * Gives the shared base DAO access to the StickyBanners table through an ORMLite DAO obtained from
 * the database helper singleton.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class StickyBannersDao extends BaseDao<StickyBanners, Integer> {

	private Dao<StickyBanners, Integer> dao = null;

	@Override
	protected final Dao<StickyBanners, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		// Here "id" is the generated internalId column, the group's only key.
		return "id";
	}

	public StickyBannersDao(Context context) {
		super(context);
		// getDao returns null until this assignment runs after super(context).
		dao = DatabaseHelper.getInstance(context).obtainDao(StickyBanners.class);
	}

}
