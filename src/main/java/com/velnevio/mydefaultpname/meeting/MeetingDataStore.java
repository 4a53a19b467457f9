/*
 * ORMLite-backed store for MeetingData rows keyed by integer id. The DAO comes from the BaseDao
 * helper at construction and is shared by every method here and by BatchSaveTask. Bulk saves run
 * as one batch task. deleteMeetingsNotIn prunes server-synced meetings of one event that are
 * absent from a freshly received set.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import com.velnevio.mydefaultpname.dao.BaseDao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores MeetingData objects in the database.
 */
final public class MeetingDataStore extends BaseDao<MeetingData, Integer> {

    /**
     * Assigned once in the constructor. getDao, the batch save and the delete query all read it.
     */
    Dao<MeetingData, Integer> dao = null;

    public MeetingDataStore(Context context) {
        super(context);
        dao = getHelper().obtainDao(MeetingData.class);
    }

    @Override
    protected Dao<MeetingData, Integer> getDao() {
        return dao;
    }

    @Override
    protected String getIdColumnName() {
        return "id";
    }

    @Override
    public void createOrUpdate(Iterable<MeetingData> meetings) {
        try {
            dao.callBatchTasks(new BatchSaveTask(this, meetings));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    /**
     * Deletes the stored meetings of the event that have a server id and whose id is not
     * among the given meetings.
     */
    public void deleteMeetingsNotIn(Iterable<MeetingData> meetings) {
        // The event id is overwritten on each pass, so the query uses the appEventID of the last
        // meeting given. Every meeting passed in is expected to belong to that one event.
        List<String> meetingIds = new ArrayList<>();
        String eventId = "";

        for (MeetingData meeting : meetings) {
            eventId = meeting.getAppEventID();
            // Ids are turned into strings for the notIn clause. For example, ids 4 and 9 become
            // "4" and "9".
            meetingIds.add(meeting.getId() + "");
        }

        QueryBuilder<MeetingData, Integer> qb = dao.queryBuilder();
        try {
            // Only rows of that event that have a serverId and are not among the kept ids are
            // selected. Rows with a null serverId are left alone.
            qb.where()
                .eq("appEventID", eventId)
                .and()
                .isNotNull("serverId")
                .and()
                .notIn("id", meetingIds);
            List<MeetingData> meetingsToDelete = dao.query(qb.prepare());
            dao.delete(meetingsToDelete);
        } catch (SQLException e) {
            // Query or delete failures surface as an unchecked RuntimeException, unlike
            // createOrUpdate, which swallows them.
            throw new RuntimeException("Failed to delete meeting data");
        }
    }
}
