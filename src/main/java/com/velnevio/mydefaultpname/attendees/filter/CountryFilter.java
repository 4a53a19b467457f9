/*
 * Lists the distinct, non-empty country names among the current event's attendees, optionally
 * narrowed by a search term. A tap hands the host an attendee filter limited to that country. The
 * query field is cleared at each load and again on selection, when that same object goes to the
 * new filter.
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

public final class CountryFilter extends AttendeeFilter {
	// Filter specific
    private List<String> countries = null;

    public CountryFilter(ConferenceContext eventSettings) {
		super(eventSettings);
		setEventSettings(eventSettings);
	}
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, countries);
		return adapter;
	}
	
	@Override
	public final List loadItems(CharSequence constraint, BaseDao dao, boolean filterToBookmarks) {
		// Clearing first means a search term or a condition from setQuery never carries into this
		// load.
		query.clear();

		query.addEquals("appEventID", eventId);

        if (constraint != null) {
			query.addContains("country", constraint.toString());
		}

        AttendeeRepository repository = (AttendeeRepository) dao;

        query.addNotEquals("country", "");
        // The country column is selected with distinct set, so each returned AttendeeData is read
        // only for its country.
        query.addSelectColumns(new String[]{"country"});
        query.addOrderBy("country");
        query.setRawOrderBy(String.format("%s COLLATE NOCASE",
                "country"));
        query.setDistinct();

        List<AttendeeData> temp = repository.queryList(query);
        List<String> countries = new ArrayList<>(temp.size());
        for (AttendeeData attendee : temp) {
            countries.add(attendee.getCountry());
        }
        this.countries = countries;
        // extra sort
        Collections.sort(this.countries, Collator.getInstance());
		// The list stored for createAdapter is the one returned, ordered by the default locale's
		// Collator, so "Österreich" sorts before "Peru", unlike with String order.
		return this.countries;
	}

	@Override
	public final void onItemSelected(Context context, int pos) {
		// Get the country name out of the row
		String countryFilter = (String) adapter.getItem(pos);

		FilterUi inner = FilterFactory.createFilter("0", eventId, eventSettings);

        // The attendee filter receives this very query, now holding just the country, so the two
        // filters share it.
        query.clear();
        query.addEquals("country", countryFilter);
        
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
