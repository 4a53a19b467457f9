/*
 * Lists the distinct states of the event's shared, named users, optionally only bookmarked ones,
 * narrowed by the search text. A load clears the query, rebuilds its criteria, collects each
 * returned user's state string and sorts the strings with the default locale's Collator. Tapping a
 * state switches to a name filter restricted to that state.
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

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Handles a filter by State.
 */
public final class StateFilter extends BaseFilter {

	private List<String> values = null;
	
	public StateFilter(FilterFactory factory, ConferenceContext dataSource, boolean favorites,
			AccountTypeChecker accountInfo) {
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
		// Any non-null text, including an empty one, adds a contains criterion on state.
		if (filterText != null) {
			query.addContains("state", filterText.toString());
		}
		if (favoritesOnly) {
			query.addEquals("bookmarked", "1");
		}
		AppUserDao appUserDao = (AppUserDao) dao;
		query.addNotEquals("state", "");
		query.addNotEquals("lastName", "");
		query.addNotEquals("firstName", "");
		// The shareStatus 1 restriction is applied regardless of whether the account is a guest.
		query.addEquals("shareStatus", "1");
		query.addSelectColumns("state");
		query.setRawOrderBy(String.format("%s COLLATE NOCASE", "state"));
		// With only the state column selected and distinct set, each state appears once.
		query.setDistinct();
		List<AppUser> users = appUserDao.queryList(query);
		List<String> states = new ArrayList<>(users.size());
		for (AppUser user : users) {
			states.add(user.getState());
		}
		values = states;
		// The shown order comes from the Collator rather than from the SQL order.
		Collections.sort(values, Collator.getInstance());
		return values;
	}

	@Override
	public final void onItemSelected(Context context, int position) {
		String item = (String) adapter.getItem(position);
		
		FilterUi filter = factory.createFilter("0");
		// This filter's query is cleared and reused for the new filter, so the two share one
		// instance after the swap.
		query.clear();
		query.addEquals("state", item);
		filter.setQuery(query);

		listener.onFilterChanged(filter);
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * With no bookmark toggle and no Back target, Back on the state list leaves the screen.
	 */
	@Override
	public final boolean canPopFilter() {
		return false;
	}
	
}
