/*
 * Database access for ContainerInfo rows, giving BaseDao the ORMLite DAO and the id column it
 * works with.
 */
package com.velnevio.mydefaultpname.container;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Handles basic communication to local data access object.
 */
public final class ContainerInfoManager extends
        BaseDao<ContainerInfo, Integer> {

    private Dao<ContainerInfo, Integer> dao = null;

    public ContainerInfoManager(Context context) {
        super(context);
        // The DAO is obtained once here, and getDao and getContainerInfo share it.
        dao = getHelper().obtainDao(ContainerInfo.class);
    }

    public final ContainerInfo getContainerInfo() throws SQLException {
        // Unfiltered query that returns the first row ORMLite finds, or null when the table is
        // empty.
        return dao.queryForFirst(dao.queryBuilder().prepare());
    }

    @Override
    protected final Dao<ContainerInfo, Integer> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }

}
