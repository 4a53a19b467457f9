/*
 * Gives BaseDao typed access to PageData rows keyed by Integer, fetching the ORMLite Dao once in
 * the constructor and naming "id" as the id column.
 */
package com.velnevio.mydefaultpname.pages;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class PageDao extends BaseDao<PageData, Integer> {

	private Dao<PageData, Integer> dao = null;

    public PageDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(PageData.class);
    }

    @Override
    protected final Dao<PageData, Integer> getDao() {
		return dao;
	}

	@Override
	protected final String getIdColumnName() {
		return "id";
	}

}
