/*
 * ORMLite data access for HomeScreenWidget rows with Integer ids, built on BaseDao with its Dao
 * from the shared DatabaseHelper.
 */
package com.velnevio.mydefaultpname.home;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

public class HomeScreenWidgetDao extends BaseDao<HomeScreenWidget, Integer> {
    Dao<HomeScreenWidget, Integer> dao;

    public HomeScreenWidgetDao(Context c) {
        super(c);
        DatabaseHelper helper = DatabaseHelper.getInstance(c);
        dao = helper.obtainDao(HomeScreenWidget.class);
    }

    @Override
    protected Dao<HomeScreenWidget, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

    @Override
    public void createOrUpdate(Iterable<HomeScreenWidget> collection) {
        try {
            // Saves every widget in one ORMLite batch through WidgetBatchSaveTask, which reads
            // this object's dao field; any exception is logged to Crashlytics and not rethrown.
            dao.callBatchTasks(new WidgetBatchSaveTask(this, collection));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
