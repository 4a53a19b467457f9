/*
 * Gives the shared base DAO access to the StickyBanner table through an ORMLite DAO obtained from
 * the database helper singleton.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class StickyBannerDao extends BaseDao<StickyBanner, Integer> {

	private Dao<StickyBanner, Integer> dao = null;

	@Override
	protected final Dao<StickyBanner, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		// In StickyBanner this column is the generated internalId; the server id is stored as
		// "serverId".
		return "id";
	}

	public StickyBannerDao(Context context) {
		super(context);
		// getDao returns null until this assignment runs after super(context).
		dao = DatabaseHelper.getInstance(context).obtainDao(StickyBanner.class);
	}

}
