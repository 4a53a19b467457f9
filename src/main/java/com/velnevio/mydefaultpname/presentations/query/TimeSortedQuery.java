/*
 * Presentation query that orders results by start time, using title as the tiebreaker.
 */
package com.velnevio.mydefaultpname.presentations.query;

final class TimeSortedQuery extends PresentationQuery {
    protected TimeSortedQuery(final PresentationQueryBuilder builder) {
        super(builder);
    }

    @Override
	protected final String getSortOrder() {
        // Rows are ordered by presentationTimeStartUNIX, and rows with the same start are ordered
        // by title ignoring case through SQLite NOCASE collation.
        return "presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE";
    }
}
