/*
 * Batch task that stamps each session with the current client and event ids from the store's
 * conference context, then creates or updates its row, so stored rows carry the ids the store's
 * queries filter on; it returns null because createOrUpdate ignores the result.
 */
package com.velnevio.mydefaultpname.sessions;

import java.util.concurrent.Callable;

final class SessionBatchWriter implements Callable {
    final SessionDataStore manager;
    final Iterable sessions;

    SessionBatchWriter(SessionDataStore manager, Iterable sessions) {
        this.manager = manager;
        this.sessions = sessions;
    }

    @Override
    public final Object call() throws Exception {
        // The raw Iterable is cast to SessionData elements; any other element type fails with
        // ClassCastException.
        for (final SessionData data : (Iterable<SessionData>) sessions) {
            data.setAppClientID(manager.getConferenceContext().getClientId());
            data.setAppEventID(manager.getConferenceContext().getEventId());
            manager.sessionDao.createOrUpdate(data);
        }

        return null;
    }
}
