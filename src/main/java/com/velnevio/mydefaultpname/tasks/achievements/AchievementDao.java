/*
 * Stores AchievementData rows through an ORMLite Dao keyed by a String id. Single saves and batch
 * saves log SQL errors to Crashlytics instead of throwing. The batch runs AchievementSaveCallable,
 * which reads this object's dao and context fields directly. deleteStale removes an event's rows
 * that are absent from a given list and lets SQLException reach the caller.
 */
package com.velnevio.mydefaultpname.tasks.achievements;

import android.content.Context;

import com.velnevio.mydefaultpname.dao.BaseDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** CRUD access for achievements. */
public final class AchievementDao extends BaseDao<AchievementData, String> {
    /**
     * Package-private so AchievementSaveCallable can write rows through it inside the batch.
     */
    Dao<AchievementData, String> dao = null;
    Context context = null;
    
    public AchievementDao(Context context) {
        super(context);
        dao = getHelper().obtainDao(AchievementData.class);
        this.context = context.getApplicationContext();
    }
    
    public final void save(AchievementData achievement) {
        try {
            dao.createOrUpdate(achievement);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }
    
    @Override
    public final void createOrUpdate(final Iterable<AchievementData> achievements) {
        try {
            // All rows are saved inside one callBatchTasks call, and any exception from it is
            // logged and swallowed.
            dao.callBatchTasks(new AchievementSaveCallable(this, achievements));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    protected final Dao<AchievementData, String> getDao() {
        return dao;
    }

    @Override
    protected final String getIdColumnName() {
        return "id";
    }
    
    /** Delete any achievements NOT in the specified list. */
    public final void deleteStale(Iterable<AchievementData> achievements, String eventId) throws SQLException {
    
        List<String> exids = new ArrayList<String>();
        for (AchievementData achievement : achievements) {
            exids.add(achievement.getId());
        }
        // Select all rows that are no longer valid
        QueryBuilder<AchievementData, String> qb = dao.queryBuilder();
        // Example: stored ids A, B and C for event E, with a list holding A and C, deletes only B;
        // rows of other events are untouched.
        qb.where()
          .eq("appEventID", eventId)
          .and().notIn("id", exids);
        PreparedQuery<AchievementData> stmt = qb.prepare();
        List<AchievementData> toDelete = dao.query(stmt);
        dao.delete(toDelete);
    }
}
