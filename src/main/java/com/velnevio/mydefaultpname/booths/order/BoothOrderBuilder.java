/*
 * Builds and runs the booth query for an event. getItems rebuilds one reused QueryParams on each
 * call from the event, the exhibitor flag, the selected columns, optional search and bookmark
 * filters and the subclass's ORDER BY, then returns the DAO's result. Builder gathers the DAO,
 * event ID and search text, and build always yields a BoothModifierOrder.
 */
package com.velnevio.mydefaultpname.booths.order;

import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.interfaces.ItemSource;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Loads the exhibitor booths of an event, optionally filtered by search text
 * and bookmarks, in the order given by the subclass.
 */
public abstract class BoothOrderBuilder implements ItemSource<BoothData> {

	/**
	 * This is reused across calls and cleared at the start of getItems, so conditions from one
	 * call never carry into the next.
	 */
	private QueryParams query = new QueryParams();
	private String eventId;
	private boolean bookmarked;
	private BoothDataDao database;

	private CharSequence searchText;
	
	protected BoothOrderBuilder(Builder builder) {
		database = builder.database;
		eventId = builder.eventId;
		bookmarked = builder.bookmarked;
		searchText = builder.searchText;
	}
	
	@Override
	public final List<BoothData> getItems() {
		query.clear();
		
		query.addEquals("appEventID", eventId);
		query.addEquals("isExhibitor", "1");
		query.addSelectColumns("boothID", "companyName", "companyBoothNumber",
				"cShareLogo", "bookmarked", "companyLogoRastor", "visited",
				"exLogo1", "exLogo2");
		
		// Blank or null search text adds no search conditions; otherwise an addOrContains
		// condition is added for every field in BoothDataDao.SEARCH_FIELDS.
		if (StringUtils.hasText(searchText)) {
			QueryParams modifier = query;
			String searchTerm = searchText.toString();
			
			for(String field : BoothDataDao.SEARCH_FIELDS) {
				modifier.addOrContains(field, searchTerm);
			}
		}
		
		if (bookmarked) {
			query.addEquals("bookmarked", "1");
		}
		
		query.setRawOrderBy(getOrderBy());

		return database.queryList(query);
	}
	
	protected abstract String getOrderBy();

	public static final class Builder {
		private CharSequence searchText;
		private String eventId;
		private BoothDataDao database;
		private boolean bookmarked = false;
		
		public final Builder setSearchText(CharSequence searchText) {
			this.searchText = searchText;
			return this;
		}
		
		public final Builder setDatabase(BoothDataDao database) {
			this.database = database;
			return this;
		}
		
		public final Builder setEventId(String eventId) {
			this.eventId = eventId;
			return this;
		}
		
		public final BoothOrderBuilder build() {
			return new BoothModifierOrder(this);
		}
	}

}
