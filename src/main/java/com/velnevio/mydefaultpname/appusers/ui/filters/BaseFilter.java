/*
 * Default user filter: it queries the event's app users whose name or location matches the search
 * text, optionally only bookmarked ones, and shows them in user-row adapters. Its QueryParams
 * persists between calls, so loadItems adds or removes criteria instead of rebuilding the query.
 * Grouping filters seed it through setQuery with one equality before it is loaded. Tapping a row
 * opens that user's details.
 */
package com.velnevio.mydefaultpname.appusers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserAdapter;
import com.velnevio.mydefaultpname.appusers.AppUserComparator;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.DelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Filters by name and/or bookmark.
 */
public class BaseFilter implements FilterUi {
	
	/**
	 * Grouping subclasses use it to build the name filter they drill into.
	 */
	protected FilterFactory factory = null;

	/** Provides the context for all data access. */
	protected  ConferenceContext dataSource = null;

	/** The event whose users are shown. */
	protected String eventId = null;

	/** Displays the data. */
	ListAdapter adapter = null;
	
	/**
	 * Set by the activity. Subclasses call onFilterChanged on it when a row is tapped, and it is
	 * null after release.
	 */
	FilterListener listener = null;
	
	/** The AppUsers loaded by the last query. */
	private List<AppUser> users = null;
	/** Used to load image for each {@link AppUser} in the ListView. */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build();

	/** Configuration of the query to retrieve AppUsers. */
	protected boolean favoritesOnly = false;
	/**
	 * Kept across loadItems calls, replaced by setQuery and cleared by release.
	 */
	protected QueryParams query = new QueryParams();
	
	// Injected dependencies.
	private final AccountTypeChecker accountInfo;
	
	public BaseFilter(FilterFactory factory, ConferenceContext dataSource, boolean favoritesOnly,
			AccountTypeChecker accountInfo) {
		this.factory = factory;
		this.dataSource = dataSource;
		this.favoritesOnly = favoritesOnly;
		this.accountInfo = accountInfo;
	}
	
	@Override
	public ListAdapter createAdapter(Context context) {
		adapter = new AppUserAdapter(context, users, imageOptions, dataSource);
		return adapter;
	}
	
	@Override
	public List loadItems(CharSequence filterText, BaseDao dao, boolean bookmarkFilterOn) {
		// Example: with favoritesOnly false and the toggle off, an earlier bookmarked equality is
		// removed, so the next query returns bookmarked and unbookmarked users alike.
		if (bookmarkFilterOn || favoritesOnly) {
			query.addEquals("bookmarked", "1");
		} else {
			query.getEquals().remove("bookmarked");
		}

		// The criteria map is keyed by column, so each new search text replaces the previous one
		// on the same six columns, and an empty text removes all six.
		if (StringUtils.hasText(filterText)) {
			 // Add search filters.
			String searchCriteria = filterText.toString();
			query.addOrContains("firstName", searchCriteria);
			query.addOrContains("lastName", searchCriteria);
			query.addOrContains("organization", searchCriteria);
			query.addOrContains("city", searchCriteria);
			query.addOrContains("state", searchCriteria);
			query.addOrContains("country", searchCriteria);
		} else {
			// Clean up previous search filters.
			Map<String, String> searchCriteria = query.getOrContains();
			searchCriteria.remove("firstName");
			searchCriteria.remove("lastName");
			searchCriteria.remove("organization");
			searchCriteria.remove("city");
			searchCriteria.remove("state");
			searchCriteria.remove("country");
		}
		// Criteria seeded through setQuery, such as a city equality from a drill-down, stay in
		// place alongside these, because this method never clears the query.
		query.addEquals("appEventID", eventId);
		query.setRawOrderBy(String.format("%s COLLATE NOCASE", "lastName"));
		query.addNotEquals("lastName", "");
		query.addNotEquals("firstName", "");

		// Non-guest accounts see only users with shareStatus 1; guests get no such restriction.
		if (!accountInfo.isGuest()) {
			query.addEquals("shareStatus", "1");
		}
		
		users = ((AppUserDao) dao).queryList(query);
		// The final order is the comparator's, applied after the SQL case-insensitive ordering by
		// last name.
		Collections.sort(users, new AppUserComparator());
		return users;
	}

	@Override
	public final String getTitle() {
		return new DelimitedText(dataSource.getConfigInfo().getLabels()).getPart(5);
	}

	@Override
	public void onItemSelected(Context context, int position) {
		// Requires createAdapter to have run first, since adapter is null until then.
		AppUser item = (AppUser) adapter.getItem(position);
		Navigator.openAppUserDetails(context, item);
	}

	@Override
	public final void setListener(FilterListener listener) {
		this.listener = listener;
	}

	@Override
	public final void release() {
		// After release, the next loadItems starts from an empty query and loses any criteria
		// seeded by setQuery.
		query.clear();
		listener = null;
	}

	@Override
	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public boolean hasBookmarkFilter() {
		// When the whole list is already limited to bookmarks, the bookmark toggle is not offered.
		return !favoritesOnly;
	}

	@Override
	public final void setQuery(QueryParams query) {
		this.query = query;
	}

	@Override
	public boolean canPopFilter() {
		// A name list can always be left with Back to return to the filter that led to it.
		return true;
	}
	
}
