/*
 * Lists the distinct, non-empty city names among the current event's attendees, optionally
 * narrowed by a search term. A tap hands the host an attendee filter limited to that city. Every
 * load starts from a cleared query, and the same query object is later reused for the attendee
 * filter.
 */
package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionAdapter;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CityFilter extends AttendeeFilter {
	// Filter specific
    private List<String> cities = null;
	
	public CityFilter(ConferenceContext eventSettings) {
		super(eventSettings);
		setEventSettings(eventSettings);
	}
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, cities);
		return adapter;
	}
	
	@Override
	public final List loadItems(CharSequence constraint, BaseDao dao, boolean filterToBookmarks) {
		// Clearing first drops conditions left by an earlier load or by setQuery.
		query.clear();

		query.addEquals("appEventID", eventId);

        if (constraint != null) {
			query.addContains("city", constraint.toString());
		}

        AttendeeRepository repository = (AttendeeRepository) dao;

        query.addNotEquals("city", "");
        // The city column is selected with distinct set, and each returned AttendeeData is read
        // only for its city.
        query.addSelectColumns(new String[]{"city"});
        query.setRawOrderBy("city");
        query.setRawOrderBy(String.format("%s COLLATE NOCASE", "city"));
        query.setDistinct();

        List<AttendeeData> temp = repository.queryList(query);
        List<String> cities = new ArrayList<>(temp.size());
        for (AttendeeData attendee : temp) {
            cities.add(attendee.getCity());
        }
        this.cities = cities;
        // extra sort
        Collections.sort(this.cities, Collator.getInstance());
		// The stored list and the returned list are sorted by the default locale's Collator, so
		// "Évry" comes before "Zagreb", while plain String order would put it last.
		return this.cities;
	}

	@Override
	public final void onItemSelected(Context context, int pos) {
		// Get the city name out of the row
		String cityFilter = (String) adapter.getItem(pos);

		FilterUi inner = FilterFactory.createFilter("0", eventId, eventSettings);

        // The cleared query now carries only the city, and the same instance is given to the new
        // filter, so both filters hold one object.
        query.clear();
        query.addEquals("city", cityFilter);
        
        inner.setQuery(query);
        host.onFilterChanged(inner);
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final boolean canPopFilter() {
		return false;
	}
}
