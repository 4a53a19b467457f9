/*
 * ORMLite-backed data access for HomeScreenGrid rows keyed by an Integer id, plugged into BaseDao
 * through getDao and getIdColumnName. The Dao comes from the shared DatabaseHelper for the given
 * Context. Both write methods log SQLException to Crashlytics instead of throwing it, so callers
 * see no exception.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public class HomeScreenGridDao extends BaseDao<HomeScreenGrid, Integer> {
    Dao<HomeScreenGrid, Integer> dao;

    public HomeScreenGridDao(Context c) {
        DatabaseHelper helper = DatabaseHelper.getInstance(c);
        dao = helper.obtainDao(HomeScreenGrid.class);
    }

    @Override
    protected Dao<HomeScreenGrid, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

    public void createOrUpdateGrid(HomeScreenGrid grid) {
        try {
            // ORMLite inserts the grid when no row has its id and updates that row otherwise.
            dao.createOrUpdate(grid);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void insert(HomeScreenGrid grid) {
        try {
            dao.create(grid);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }

    }
}
