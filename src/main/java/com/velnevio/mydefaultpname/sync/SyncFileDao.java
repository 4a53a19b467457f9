/*
 * Exposes the ORMLite Dao for SyncFile rows to the base DAO; the constructor obtains it from the
 * helper. getIdColumnName returns null, and SyncFile declares no id field either.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

public final class SyncFileDao extends BaseDao<com.velnevio.mydefaultpname.sync.SyncFile, Integer> {

    private Dao<com.velnevio.mydefaultpname.sync.SyncFile, Integer> dao = null;

    public SyncFileDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(com.velnevio.mydefaultpname.sync.SyncFile.class);
    }

    @Override
    protected Dao<com.velnevio.mydefaultpname.sync.SyncFile, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return null;
    }
}
