/*
 * Lists the distinct organizations of an event's poster presenters, optionally narrowed by search
 * text, and turns a tapped organization into a default presenter filter that matches it exactly;
 * like the other list filters, it has no bookmark toggle and cannot be popped.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionAdapter;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;

import java.util.List;

public final class OrganizationFilter extends BaseFilter {
	private List<String> items = null;
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, items);
		return adapter;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final List loadItems(CharSequence constraint, BaseDao dao, boolean bookmarksFilterOn) {
		// Clearing on every load keeps an earlier search text from lingering.
		queryParams.clear();
		queryParams.addEquals("appEventID", eventId);
		
		if(constraint != null) {
			queryParams.addContains("posterPresenterOrganization", constraint.toString());
		}
		
		items = ((PosterSpeakerManager)dao).queryOrganizations(queryParams);
		return items;
	}
	
	@Override
	public final void onItemSelected(Context context, int position) {
		String view = (String)adapter.getItem(position);
		
		// Use the default filter instead.
		FilterUi filter = FilterFactory.create("0", eventId);
		
		// Can't use queryParams.addContains, we're only showing things that match the specific item.
		QueryParams email = new QueryParams();
		// Unlike the city, state and country lists, this builds a new QueryParams, so this
		// filter's own params stay separate from the default filter it hands over.
		email.addEquals("posterPresenterOrganization", view);
		filter.setQuery(email);
		
		// Requires a listener set through setListener; the listener swaps in the new filter and
		// reloads.
		listener.onFilterChanged(filter);
	}
	
	@Override public final boolean hasBookmarkFilter() { return false; }
	@Override public final boolean canPopFilter() { return false; }
}
