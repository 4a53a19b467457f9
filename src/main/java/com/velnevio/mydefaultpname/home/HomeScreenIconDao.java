/*
 * ORMLite data access for HomeScreenIcon rows with Integer ids, built on BaseDao; it takes its Dao
 * from the shared DatabaseHelper and tells BaseDao that the id column is named id.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class HomeScreenIconDao extends BaseDao<HomeScreenIcon, Integer> {
    Dao<HomeScreenIcon, Integer> dao;

    public HomeScreenIconDao(Context c) {
        super(c);
        DatabaseHelper helper = DatabaseHelper.getInstance(c);
        dao = helper.obtainDao(HomeScreenIcon.class);
    }

    @Override
    protected Dao<HomeScreenIcon, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }
}
