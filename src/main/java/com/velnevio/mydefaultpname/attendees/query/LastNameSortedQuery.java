/*
 * Supplies "lastName COLLATE NOCASE" as the sort text, ordering attendees by last name without
 * regard to case.
 */
package com.velnevio.mydefaultpname.attendees.query;

final class LastNameSortedQuery
    extends AttendeeQuery {

    protected LastNameSortedQuery(Builder builder) {
        super(builder);
    }

    @Override
    protected final String getSortClause() {
        return String.format("%s COLLATE NOCASE", "lastName");
    }
}
