/*
 * Data access object for SettingsInfo rows keyed by Integer, built on BaseDao. The constructor
 * obtains the ORMLite Dao from the helper once, getDao returns that same instance, and "id" names
 * the id column.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SettingsInfoDao extends BaseDao<SettingsInfo, Integer> {
    private Dao<SettingsInfo, Integer> dao = null;

    public SettingsInfoDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(SettingsInfo.class);
    }
    @Override
    protected Dao<SettingsInfo, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }
}
