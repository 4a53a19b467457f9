/*
 * Runs inside an ORMLite batch once the whole attendee document has been parsed. It saves every
 * parsed attendee under the handler's client and event IDs, then deletes stored attendees of that
 * client and event whose IDs were not in the document.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.stmt.QueryBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

final class AttendeeSyncCallable implements Callable {

    final AttendeeXmlHandler handler;

    AttendeeSyncCallable(AttendeeXmlHandler handler) {
        this.handler = handler;
    }

    @Override
    public final Object call() throws Exception {
        List<String> attendeeIds = new ArrayList<>();
        for (AttendeeData model : handler.attendees) {
            attendeeIds.add(model.getAttendeeID());
            model.setAppClientID(handler.settings.getClientId());
            model.setAppEventID(handler.settings.getEventId());
            // The stored bookmark flag replaces the parsed one, so a local bookmark survives a
            // re-download. A new attendee keeps the value from the feed.
            AttendeeData ad = handler.attendeeDao.queryForSameId(model);
            if (ad != null) {
                model.setBookmarked(ad.getBookmarked());
            }
            handler.attendeeDao.createOrUpdate(model);
        }
        // attendeeIds was filled in the loop above, so this query keeps every row just written and
        // removes only rows missing from the feed.
        QueryBuilder<AttendeeData, String> queryBuilder = handler.attendeeDao.queryBuilder();
        queryBuilder.where()
                .eq("appClientID", handler.settings.getClientId()).and()
                .eq("appEventID", handler.settings.getEventId()).and()
                .notIn("attendeeID", attendeeIds);
        List<AttendeeData> toRemove = handler.attendeeDao.query(queryBuilder.prepare());
        handler.attendeeDao.delete(toRemove);

        return null;
    }
}
