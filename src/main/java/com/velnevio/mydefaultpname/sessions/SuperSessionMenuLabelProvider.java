/*
 * Section labeler for the day menu: each session's super-session label names its section. Items
 * must be SessionData, or the cast throws.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class SuperSessionMenuLabelProvider implements SectionBuilder.SectionLabeler {
    final SuperSessionMenuActivity activity;

    SuperSessionMenuLabelProvider(SuperSessionMenuActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence label(Object item) {
        SessionData session = (SessionData) item;
        return session.getSsLabel();
    }
}
