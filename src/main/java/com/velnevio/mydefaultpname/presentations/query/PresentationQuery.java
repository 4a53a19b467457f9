/*
 * Turns a set of presentation filters into a QueryParams and runs it against a
 * PresentationRepository. A PresentationQueryBuilder collects the settings, and create picks a
 * concrete subclass by sort code. The subclass supplies only the ORDER BY text through
 * getSortOrder. getItems calls buildParams, which clears the query, adds the fixed event and
 * schedule-code filters, the column list, and then each optional filter that is set, before
 * appending the sort order. The repository set through setType must not be null, because getItems
 * calls queryList on it.
 */
package com.velnevio.mydefaultpname.presentations.query;

import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.glance.GlancePresentationQuery;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * Generates a {@link QueryParams} for the {@link PresentationRepository} given the current settings.
 */
public abstract class PresentationQuery implements ItemSource<PresentationData> {

	/**
	 * One QueryParams instance is reused by every buildParams call, so a returned object is
	 * cleared and refilled by the next call on the same query.
	 */
	private QueryParams queryParams = new QueryParams();

	private PresentationRepository type;

	private String eventId;

	private boolean bookmarkedOnly;

	private CharSequence searchText;

	private boolean mp3Only;

	private String dateFilter;

	private String trackName;

	private final String courseName;

	private String sessionId;

	private List<String> roomFilter;

	private List<String> scheduleCodeApps;

	/**
	 * Field values are copied from the builder at construction time; later builder changes do not
	 * reach an existing query.
	 */
	protected PresentationQuery(final PresentationQueryBuilder builder) {
	    type = builder.type;
        eventId = builder.eventId;
        bookmarkedOnly = builder.bookmarkedOnly;

        searchText = builder.searchText;
        mp3Only = builder.mp3Only;
        dateFilter = builder.dateFilter;
        trackName = builder.trackName;

        courseName = builder.courseName;
        sessionId = builder.sessionId;

        roomFilter = builder.roomFilter;
        scheduleCodeApps = builder.scheduleCodeApps;
    }

    @Override
	public List<PresentationData> getItems() {
		// The result comes straight from the repository given to the builder as type.
		final QueryParams params = buildParams();
		return type.queryList(params);
	}

	/**
	 * Build the QueryParams for the PresentationRepository.
	 */
	protected QueryParams buildParams() {
        // Clearing first stops filters from an earlier call from piling up on the shared instance.
        queryParams.clear();

        queryParams.addEquals("appEventID", eventId);
        // Every query is limited to rows whose scheduleCode is "P", whatever other filters are
        // set.
        queryParams.addEquals("scheduleCode", "P");

        queryParams.addSelectColumns("presentationID", "presentationTitle",
                "PresentationTitleSorting", "authorsDisplay", "bookmarked",
                "mp3Segments", "updatedMp3Segments", "presentationNumber",
                "numberSorting", "presentationDate", "presentationRoom",
                "presentationTimeStart", "presentationTimeEnd",
                "presentationSlidesCount","updatedSlidesCount",
                "harvPresID", "appClientID", "appEventID", "aal",
                "trackBG", "presentationTimeStartUNIX", "presentationTimeEndUNIX", "scheduleCodeApp",
                "scheduleCode2", "trackFG");

        // Search text is applied as an OR-contains test across each column in
        // PresentationRepository.SEARCH_COLUMNS, so a row matches if any one of those columns
        // contains the text.
        if (StringUtils.hasText(searchText)) {
            final String queryString = searchText.toString();
            for (String SEARCH_COLUMN : PresentationRepository.SEARCH_COLUMNS) {
                queryParams.addOrContains(SEARCH_COLUMN, queryString);
            }
        }

        if (bookmarkedOnly) {
            queryParams.addEquals("bookmarked", "1");
        }
        if (mp3Only) {
            queryParams.addEquals("mp3Segments", "1");
        }
        if (StringUtils.hasText(dateFilter)) {
            queryParams.addEquals("presentationDate", dateFilter);
        }
        if (StringUtils.hasText(trackName)) {
            queryParams.addEquals("trackName", trackName);
        }

        if (StringUtils.hasText(courseName)) {
            queryParams.addEquals("courseName", courseName);
        }
        if (StringUtils.hasText(sessionId)) {
            queryParams.addEquals("sessionID", sessionId);
        }

        // Both list filters call size() directly, so they must be non-null; the builder starts
        // them as empty lists, and an empty list adds no IN clause.
        if (roomFilter.size() > 0) {
            queryParams.addIn("presentationRoom", roomFilter);
        }

		if (scheduleCodeApps.size() > 0) {
			queryParams.addIn("scheduleCodeApp", scheduleCodeApps);
		}

		// The subclass sort clause is passed through as raw SQL, added after all filters.
		queryParams.setRawOrderBy(getSortOrder());

        return queryParams;
    }

	/**
	 * Get the SQL sort order clause. Override to change the persentation sort order.
	 */
    protected abstract String getSortOrder();

	/**
	 * Holds the filter settings until create is called; setters return the builder so calls can be
	 * chained.
	 */
	public static final class PresentationQueryBuilder {

		private PresentationRepository type;

		private String eventId;

		private boolean bookmarkedOnly = false;

		private CharSequence searchText;

		private boolean mp3Only;

		private String dateFilter;

		public String trackName;

		private String courseName;

		public String sessionId;

		/**
		 * Empty defaults let buildParams skip the room and schedule-code filters when no list is
		 * given.
		 */
		private List<String> roomFilter = Collections.emptyList();

		private List<String> scheduleCodeApps = Collections.emptyList();

		public PresentationQueryBuilder setSearchText(final CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}

		public PresentationQueryBuilder setType(final PresentationRepository type) {
			this.type = type;
			return this;
		}

		public PresentationQueryBuilder setEventId(final String eventId) {
			this.eventId = eventId;
			return this;
		}

		public final PresentationQuery create(final int sortBy) {
			final PresentationQuery result;
			// Sort code 0 gives title order, 1 gives start-time order and 2 gives
			// GlancePresentationQuery; any other value throws RuntimeException.
			switch (sortBy) {
				case 0:
					result = new TitleSortedQuery(this);
					break;
				case 1:
					result = new TimeSortedQuery(this);
					break;
				case 2:
					result = new GlancePresentationQuery(this);
					break;
				default:
					throw new RuntimeException("Illegal presentation interactor request");
			}

			return result;
		}

		public PresentationQueryBuilder setRooms(final List<String> rooms) {
			roomFilter = rooms;
			return this;
		}

        public final PresentationQueryBuilder setScheduleCodeApps(final List<String> scheduleCodeApps) {
            this.scheduleCodeApps = scheduleCodeApps;
            return this;
        }
    }

}
