/*
 * Lists the distinct, non-empty company names among the current event's attendees, optionally
 * narrowed by a search term. A tap hands the host an attendee filter limited to that company.
 * Loads clear and reuse this filter's query, while a selection builds a separate query for the new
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
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CompanyFilter extends AttendeeFilter {
	// Filter specific
    private List<String> companies = null;

    public CompanyFilter(ConferenceContext eventSettings) {
		super(eventSettings);
		setEventSettings(eventSettings);
	}
	
	@Override
	public final ListAdapter createAdapter(Context context) {
		adapter = new AlphabetSectionAdapter(context, R.layout.menu_list_row, companies);
		return adapter;
	}
	
	@Override
	public final List loadItems(CharSequence constraint, BaseDao dao, boolean filterToBookmarks) {
		// Starting from a cleared query keeps a previous search term from narrowing the next load.
		query.clear();

		query.addEquals("appEventID", eventId);

        if (constraint != null) {
			query.addContains("company", constraint.toString());
		}

        AttendeeRepository repository = (AttendeeRepository) dao;

        query.addNotEquals("company", "");
        // The company column is asked for with distinct set, so each AttendeeData is read only for
        // getCompany.
        query.addSelectColumns(new String[]{"company"});
        query.setRawOrderBy(String.format("%s COLLATE NOCASE",
                "company"));
        query.setDistinct();
        List<AttendeeData> temp = repository.queryList(query);
        List<String> companyNames = new ArrayList<>(temp.size());
        for (AttendeeData attendee : temp) {
            companyNames.add(attendee.getCompany());
        }
        this.companies = companyNames;
        // extra sort
        Collections.sort(this.companies, Collator.getInstance());
        // The list is sorted with the default locale's Collator after the SQL ordering, so "Élan"
        // lands before "Zeta", not after it as with String order.
        return this.companies;
	}

	@Override
	public final void onItemSelected(Context context, int pos) {
		// Get the company name out of the row
		String companyFilter = (String) adapter.getItem(pos);

		FilterUi inner = FilterFactory.createFilter("0", eventId, eventSettings);
        // A fresh QueryParams shadows the field, so the new filter gets its own query holding just
        // the company, and this filter's query is left as it is.
        QueryParams query = new QueryParams();
        query.addEquals("company", companyFilter);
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
