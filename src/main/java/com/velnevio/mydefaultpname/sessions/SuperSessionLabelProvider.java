/*
 * Section labeler that groups sessions by super-session label for the date-filter screen's
 * headers; items must be SessionData, or the cast throws.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class SuperSessionLabelProvider implements SectionBuilder.SectionLabeler {
    final SuperSessionBrowseByDateWithFilterActivity activity;

    SuperSessionLabelProvider(SuperSessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence label(Object item) {
        SessionData session = (SessionData) item;
        return session.getSsLabel();
    }
}
