/*
 * Lists the distinct, non-empty state values among the current event's attendees, optionally
 * narrowed by a search term. A tap hands the host an attendee filter limited to that state. The
 * single query field is cleared at each load and reused as the new filter's query after a
 * selection.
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

public final class StateFilter extends AttendeeFilter {
	// Filter specific
    private List<String> states = null;

	public StateFilter(ConferenceContext eventSettings) {
		super(eventSettings);
		setEventSettings(eventSettings);
	}
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, states);
		return adapter;
	}
	
	@Override
	public final List loadItems(CharSequence constraint, BaseDao dao, boolean filterToBookmarks) {
		// Clearing removes whatever an earlier load or setQuery left; only the event id and the
		// optional term are then added.
		query.clear();

		query.addEquals("appEventID", eventId);

        if (constraint != null) {
			query.addContains("state", constraint.toString());
		}

        AttendeeRepository repository = (AttendeeRepository) dao;

        query.addNotEquals("state", "");
        // The state column alone is requested, with distinct set, and each AttendeeData is read
        // only for its state.
        query.addSelectColumns(new String[]{"state"});
        query.setRawOrderBy(String.format("%s COLLATE NOCASE",
                "state"));
        query.setDistinct();
        List<AttendeeData> temp = repository.queryList(query);
        List<String> states = new ArrayList<>(temp.size());
        for (AttendeeData attendee : temp) {
            states.add(attendee.getState());
        }
        this.states = states;
        // extra sort
        Collections.sort(this.states, Collator.getInstance());
		// The returned list and the stored list are one object, sorted by the default locale's
		// Collator, so "Île-de-France" sorts before "Ontario", whereas String order puts it after.
		return this.states;
	}

	@Override
	public final void onItemSelected(Context context, int pos) {
		// Get the state name out of the row
		String stateFilter = (String) adapter.getItem(pos);

		FilterUi inner = FilterFactory.createFilter("0", eventId, eventSettings);

        // After clearing, the query holds only the chosen state and goes to the new filter by
        // reference, so both filters hold one object.
        query.clear();
        query.addEquals("state", stateFilter);
        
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
