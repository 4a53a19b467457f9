/*
 * Lists the distinct organizations of the event's shared, named users, optionally only bookmarked
 * ones, narrowed by the search text. Each call clears and rebuilds the query, extracts the
 * organization strings from the returned users and sorts them with the default locale's Collator.
 * Choosing an organization hands the activity a name filter that carries a fresh query restricted
 * to it.
 */
package com.velnevio.mydefaultpname.appusers.ui.filters;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionAdapter;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles a filter by Organization.
 */
public final class OrganizationFilter extends BaseFilter {

	private List<String> values = null;
	
	public OrganizationFilter(FilterFactory factory, ConferenceContext dataSource,
			boolean favorites, AccountTypeChecker accountInfo) {
		super(factory, dataSource, favorites, accountInfo);
	}
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, values);
		return adapter;
	}
	
	@Override
	public final List loadItems(CharSequence filterText, BaseDao dao, boolean bookmarkFilterOn) {
		query.clear();
		query.addEquals("appEventID", this.eventId);
		// Non-null text, even an empty one, adds a contains criterion on organization.
		if (filterText != null) {
			query.addContains("organization", filterText.toString());
		}
		if (favoritesOnly) {
			query.addEquals("bookmarked", "1");
		}
		AppUserDao appUserDao = (AppUserDao) dao;
		query.addNotEquals("organization", "");
		query.addNotEquals("lastName", "");
		query.addNotEquals("firstName", "");
		// The shareStatus 1 restriction here holds for guests too, unlike in the name filter.
		query.addEquals("shareStatus", "1");
		query.addSelectColumns("organization");
		query.setRawOrderBy(String.format("%s COLLATE NOCASE", "organization"));
		// Selecting only the organization column with distinct set returns each organization once.
		query.setDistinct();
		List<AppUser> users = appUserDao.queryList(query);
		List<String> organizations = new ArrayList<>(users.size());
		for (AppUser user : users) {
			organizations.add(user.getOrganization());
		}
		values = organizations;
		// The Collator order determines the displayed sequence, replacing the SQL order.
		Collections.sort(values, Collator.getInstance());
		return values;
	}

	@Override
	public final void onItemSelected(Context context, int position) {
		String item = (String) adapter.getItem(position);
		
		FilterUi filter = factory.createFilter("0");
		// The new filter gets its own QueryParams, so this filter's query stays independent of it.
		QueryParams newQuery = new QueryParams();
		newQuery.addEquals("organization", item);
		filter.setQuery(newQuery);

		listener.onFilterChanged(filter);
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * With no bookmark toggle and no Back target, Back on the organization list leaves the screen.
	 */
	@Override
	public final boolean canPopFilter() {
		return false;
	}
	
}
