/*
 * Fetches the ORMLite Dao for SyncParam rows in the constructor and gives it to the base DAO. It
 * reports no id column, and SyncParam declares no id field.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SyncParamDao extends BaseDao<SyncParam, Integer>{

    private Dao<SyncParam, Integer> dao = null;

    public SyncParamDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(SyncParam.class);
    }
    
    @Override
    protected Dao<SyncParam, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return null;
    }

}
