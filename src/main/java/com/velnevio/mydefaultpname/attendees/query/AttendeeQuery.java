/*
 * Builds and runs the attendee list query for one event. A Builder collects the repository, event
 * id and search text, and build() creates a LastNameSortedQuery. Each getItems call rebuilds the
 * shared QueryParams from scratch and passes it to the repository. Subclasses only supply the
 * ORDER BY text through getSortClause.
 */
package com.velnevio.mydefaultpname.attendees.query;

import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * A complex way of querying for attendee information depending on requested
 * sorting, filters, etc.
 */
public abstract class AttendeeQuery
    implements ItemSource<AttendeeData> {

    private AttendeeRepository repository;
    private String             appEventId;
    private boolean            bookmarkedOnly;
    private CharSequence       searchText;
    /**
     * Reused by every getItems call, which is why getItems clears it first rather than building a
     * new instance per call.
     */
    private QueryParams        query = new QueryParams();

    protected AttendeeQuery(Builder builder) {
        this.repository = builder.repository;
        this.appEventId = builder.appEventId;
        this.bookmarkedOnly = builder.bookmarkedOnly;
        this.searchText = builder.searchText;
    }

    @Override
    public final List<AttendeeData> getItems() {
        query.clear();
        query.addEquals("appEventID", appEventId);
        query.addSelectColumns("attendeeID", "firstName", "lastName", "company", "bookmarked");

        // The same term is matched against eight columns only when StringUtils.hasText accepts the
        // text. Twitter, city, state, country and expertizeArea are searched even though they are
        // not among the selected columns.
        if (StringUtils.hasText(searchText)) {
            final String term = searchText.toString();
            query.addOrContains("lastName", term)
                .addOrContains("firstName", term)
                .addOrContains("company", term)
                .addOrContains("twitter", term)
                .addOrContains("city", term)
                .addOrContains("state", term)
                .addOrContains("country", term)
                .addOrContains("expertizeArea", term);
        }

        if (bookmarkedOnly) {
            query.addEquals("bookmarked", "1");
        }

        query.setRawOrderBy(getSortClause());
        // Rows with an empty lastName or firstName, or with status "Deleted", are excluded on
        // every call, whatever the search and bookmark settings are.
        query.addNotEquals("lastName", "");
        query.addNotEquals("firstName", "");
        query.addNotEquals("status", "Deleted");

        return repository.queryList(query);
    }

    protected abstract String getSortClause();

    public static final class Builder {

        private AttendeeRepository repository;
        private String             appEventId;
        private CharSequence       searchText;
        private boolean            bookmarkedOnly = false;

        public final Builder setSearchText(CharSequence text) {
            this.searchText = text;
            return this;
        }

        public final Builder setRepository(AttendeeRepository repository) {
            this.repository = repository;
            return this;
        }

        public final Builder setAppEventId(String appEventID) {
            this.appEventId = appEventID;
            return this;
        }

        /**
         * Always yields a LastNameSortedQuery and checks no setter. An unset repository stays
         * null, and getItems then throws NullPointerException at repository.queryList.
         */
        public final AttendeeQuery build() {
            return new LastNameSortedQuery(this);
        }
    }
}
