/*
 * Builds and runs a query for the poster presenters of one event, filtered by optional search text
 * and bookmark flag, and ordered by a sort order that a subclass supplies. The constructor copies
 * repository, event id, flag and search text from a Builder. Each getItems call rebuilds the
 * reused QueryParams and passes it to the repository.
 */
package com.velnevio.mydefaultpname.posters.speakers.query;

import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Constructs the query needed to pull the poster presenters for the list.
 */
public abstract class PosterPresenterQuery implements ItemSource<PosterSpeaker> {
	private QueryParams queryParams = new QueryParams();
	private PosterSpeakerManager repository;

	private String eventId;
	private boolean bookmarkedOnly;
	private CharSequence searchText;
	
	public static final class Builder {
		
		private PosterSpeakerManager repository = null;
		private String eventId = null;
		private boolean bookmarkedOnly = false;
		private CharSequence searchText = null;
		
		public final Builder setSearchText(CharSequence query) { searchText = query; return this; }
		public final Builder setRepository(PosterSpeakerManager repo) { repository = repo; return this; }
		public final Builder setEventId(String value) { eventId = value; return this; }
	}
	
	
	protected PosterPresenterQuery(Builder builder) {
		repository = builder.repository;
		eventId = builder.eventId;
		bookmarkedOnly = builder.bookmarkedOnly;
		searchText = builder.searchText;
	}
	
	/**
	 * Returns the raw order-by text passed to setRawOrderBy.
	 */
	protected abstract String getSortOrder();
	
	@Override
	public final List<PosterSpeaker> getItems() {
		// Clearing first stops conditions from earlier calls piling up on the shared params.
		queryParams.clear();
		queryParams.addEquals("appEventID", eventId);

		queryParams.addSelectColumns("posterPresenterID", "speakerBookmarked", "posterPresenterFirstName", "posterPresenterLastname", "posterPresenterPhoto");

		// When there is search text, one contains condition per search column is added, so three
		// columns give three conditions.
		if(StringUtils.hasText(searchText)) {
			String query = searchText.toString();
			
			for(int j = 0; j < PosterSpeakerManager.searchColumns.length; j++) {
				queryParams.addOrContains(PosterSpeakerManager.searchColumns[j], query);
			}
		}

		if(bookmarkedOnly) {
			// The bookmark flag is compared as the string "1".
			queryParams.addEquals("speakerBookmarked", "1");
		}
		queryParams.setRawOrderBy(getSortOrder());
		
		return repository.queryAllSpeakers(queryParams);
	}
}
