/*
 * Stores BannerData rows through an ORMLite Dao taken from the BaseDao helper, and adds a batch
 * insert and a delete-all to the base queries.
 */
package com.velnevio.mydefaultpname.banners;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class BannerDataDao extends BaseDao<BannerData, Integer>  {
	
	Dao<BannerData, Integer> dao = null;

	public BannerDataDao(Context context) {
		super(context);
		dao = getHelper().obtainDao(BannerData.class);
	}
	
	public final void saveAll(Iterable<BannerData> bannerData) throws SQLException  {
		try {
			// Any failure inside the batch, including a ClassCastException from the callable, is
			// rewrapped as SQLException, so callers handle a single checked type.
			dao.callBatchTasks(new BannerBatchCallable(this, bannerData));
		} catch (Exception e) {
			throw new SQLException(e);
		}
	}

	public final void deleteAll() throws SQLException  {
		// A DeleteBuilder with no where clause removes every row of the table.
		dao.deleteBuilder().delete();
	}

	@Override
	protected final Dao<BannerData, Integer> getDao() { return dao; }

	@Override
	protected final String getIdColumnName() { return "id"; }
}
