/*
 * Section labeler that names each section by the presentation's time range, start then " - " then
 * end; for start "9:00" and end "10:30" it returns "9:00 - 10:30".
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class SessionTimeRangeProvider implements SectionBuilder.SectionLabeler {
    final SessionBrowseByDateWithFilterActivity activity;

    SessionTimeRangeProvider(SessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence label(Object item) {
        PresentationData session = (PresentationData) item;
        return String.format("%s - %s", session.getStart(), session.getEnd());
    }
}
