/*
 * Section labeler that names each section by the presentation's super-session label; items must be
 * PresentationData, or the cast throws ClassCastException.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;

final class SessionLabelProvider implements SectionBuilder.SectionLabeler {
    final SessionBrowseByDateWithFilterActivity activity;

    SessionLabelProvider(SessionBrowseByDateWithFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final CharSequence label(Object item) {
        PresentationData session = (PresentationData) item;
        return session.getSuperSessionLabel();
    }
}
