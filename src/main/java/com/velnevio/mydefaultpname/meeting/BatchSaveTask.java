/*
 * Writes each meeting in the iterable through the store's DAO with createOrUpdate and returns
 * null. MeetingDataStore passes it to callBatchTasks, so the whole loop runs as one batch.
 */
package com.velnevio.mydefaultpname.meeting;

import java.util.concurrent.Callable;

final class BatchSaveTask implements Callable {

    final MeetingDataStore store;
    final Iterable meetings;

    BatchSaveTask(MeetingDataStore store, Iterable meetings) {
        this.store = store;
        this.meetings = meetings;
    }

    @Override
    public final Object call() throws Exception {
        // The raw Iterable field is read through a typed local so the loop can treat each element
        // as MeetingData. A non-MeetingData element would fail with ClassCastException.
        Iterable<MeetingData> meetings = this.meetings;
        for (MeetingData presentation : meetings) {
            store.dao.createOrUpdate(presentation);
        }
        return null;
    }
}
