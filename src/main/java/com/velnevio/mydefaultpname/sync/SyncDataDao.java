/*
 * Stores and queries SyncData records scoped to one event and client taken from the conference
 * context. Saving stamps both ids and marks the record pending with synced "0". The finder methods
 * filter on the same two current ids plus type and flag, so they never return rows saved under
 * another event or client. SQL errors while writing are logged to Crashlytics and swallowed.
 */
package com.velnevio.mydefaultpname.sync;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDao;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public final class SyncDataDao extends ConferenceDao {

    /**
     * Package-private so SyncDataBatchCallable can write through it directly.
     */
    Dao<SyncData, Integer> dao = null;

    public SyncDataDao(Context context, ConferenceContext cc) {
        super(context, cc);
        dao = getHelper().obtainDao(SyncData.class);
    }

    /**
     * @param syncData
     * Saves the given SyncData as unsynced for the current event and client.
     */
    public void saveSyncData(SyncData syncData) {
        // The exception is only logged, so the caller gets no sign of whether the row was created.
        try {
            syncData.setAppClientID(getConferenceContext().getClientId());
            syncData.setAppEventID(getConferenceContext().getEventId());
            syncData.setSynced("0");
            dao.create(syncData);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }
    
    /**
     * Same steps as saveSyncData but with explicit ids, for queuing data under an event or client
     * other than the current one.
     */
    public void saveSyncDataFor(SyncData syncData, String eventId, String clientId) {
        try {
            syncData.setAppClientID(clientId);
            syncData.setAppEventID(eventId);
            syncData.setSynced("0");
            dao.create(syncData);
        } catch (SQLException e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public void insert(Object object) {
        saveSyncData((SyncData) object);
    }

    @Override
    public void createOrUpdate(final Iterable values) {
        try {
            // Each value gets the current ids and then createOrUpdate. Any exception, including a
            // failed cast of a value that is not a SyncData, is logged and swallowed.
            dao.callBatchTasks(new SyncDataBatchCallable(this, values));
        } catch (final Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * @param dataType
     * @param dataId
     * Returns all SyncData objects matching the arguments that
     * are marked as unsynced
     */
    public List<SyncData> findUnsyncedByDataId(String dataType, String dataId) throws SQLException {
        // All conditions are ANDed, so a row matches only with the current event and client, the
        // exact type and id, and synced "0".
        QueryBuilder<SyncData, Integer> syncDataQueryBuilder = dao.queryBuilder();
        syncDataQueryBuilder.where().eq("appEventID", getConferenceContext().getEventId())
                .and().eq("appClientID", getConferenceContext().getClientId())
                .and().eq("dataType", dataType)
                .and().eq("dataId", dataId).and().eq("synced", "0");

        List<SyncData> sds = dao.query(syncDataQueryBuilder.prepare());

        return sds;
    }
    
    public List<SyncData> findSyncedByType(String dataType) throws SQLException {
        QueryBuilder<SyncData, Integer> syncDataQueryBuilder = dao.queryBuilder();
        // Same scoping as findUnsyncedByDataId, but dataId is ignored and the flag must be "1",
        // the value set after a successful upload.
        syncDataQueryBuilder.where().eq("appEventID", getConferenceContext().getEventId())
                .and().eq("appClientID", getConferenceContext().getClientId())
                .and().eq("dataType", dataType).and().eq("synced", "1");

        List<SyncData> sds = dao.query(syncDataQueryBuilder.prepare());

        return sds;
    }

    @Override
    protected Dao<SyncData, Integer> getDao() {
        return dao; 
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

}
