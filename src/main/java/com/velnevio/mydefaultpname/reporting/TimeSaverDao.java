/*
 * ORMLite data access for TimeSaver rows on top of BaseDao. The constructor obtains the Dao from
 * the database helper, and getDao hands it back for BaseDao to use.
 */
package com.velnevio.mydefaultpname.reporting;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class TimeSaverDao extends BaseDao<TimeSaver, Integer> {

    public TimeSaverDao(final Context con) {
        super(con);
        dao = getHelper().obtainDao(TimeSaver.class);
    }

    private Dao<TimeSaver, Integer> dao = null;

    @Override
    protected final Dao getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }
}
