package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.presentations.query.PresentationQuery;

/**
 * The presentations of the at-a-glance grid, in order of start time and then room.
 */
public final class GlancePresentationQuery extends PresentationQuery {

    public GlancePresentationQuery(final PresentationQueryBuilder builder) {
        super(builder);
    }

    @Override
    protected final String getSortOrder() {
        // Columns of the stored presentations; the room orders presentations that start together.
        return "presentationTimeStartUNIX, presentationRoom";
    }
}
