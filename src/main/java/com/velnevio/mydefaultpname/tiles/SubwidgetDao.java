/*
 * ORMLite data access object for Subwidget rows keyed by Integer ids, plugging a DAO from the
 * shared DatabaseHelper into BaseDao.
 */
package com.velnevio.mydefaultpname.tiles;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public final class SubwidgetDao extends BaseDao<Subwidget, Integer> {

    private Dao<Subwidget, Integer> dao = null;

    public SubwidgetDao(Context c) {
        super(c);

        // The DAO is fetched once at construction and returned by every getDao call.
        this.dao = DatabaseHelper.getInstance(c).obtainDao(Subwidget.class);
    }

    @Override
    protected final Dao<Subwidget, Integer> getDao() {
        return this.dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }
}
