/*
 * Loads the current event's attendees into a sectioned list and opens an attendee's details when a
 * row is tapped. A single QueryParams object lives across loadItems calls. Search and bookmark
 * conditions are added or removed on each call, while conditions given through setQuery, such as a
 * city chosen in a subclass, stay in place. createAdapter wraps the list from the last loadItems,
 * and release clears the query and drops the listener.
 */
package com.velnevio.mydefaultpname.attendees.filter;

import android.content.Context;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.attendees.AttendeeComparator;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeListSource;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.BaseDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ListableItemMapper;
import com.velnevio.mydefaultpname.listable.ListableSectionAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.delimited.DelimitedText;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * This is the main filter and basically what potentially every
 * other filter becomes. It should be clickable, searchable,
 * and handle other filter types.
 */
public class AttendeeFilter implements FilterUi {
	protected String eventId = null;
	/**
	 * Only set by setEventSettings, which the subclass constructors call; subclasses pass it on
	 * when they build the inner attendee filter.
	 */
	protected ConferenceContext eventSettings = null;
	
	/**
	 * Holds the adapter from the last createAdapter call; onItemSelected reads rows from it, so
	 * that call must come first.
	 */
	ListAdapter adapter = null;
	FilterListener host = null;
    /**
     * setQuery replaces this by reference, so it may be shared with the filter that supplied it.
     */
    QueryParams query = new QueryParams();
    private List<AttendeeData> attendees = null;

    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true)
            .setConsiderExif().build();
    private ListableItemMapper<AttendeeData> listable = null;

	public AttendeeFilter(ConferenceContext eventSettings) {
        int mapFlags = 0;

        if (eventSettings.getConfigInfo().showAttendeeOrg()) {
            // flag for showing the organization
            mapFlags |= 1073741824;
        }

        // With the organization option off, the flags stay 0.
        listable = new AttendeeListSource(eventSettings, mapFlags);
	}

	@Override
	public ListAdapter createAdapter(Context context) {
        // Passes the list stored by the last loadItems, which is still null before the first load.
        adapter = new ListableSectionAdapter<>(context, R.layout.universal_attendee_row, attendees, listable, ImageLoaderFactory.getLoader(0), imageOptions);
		return adapter;
	}

    @SuppressWarnings("unchecked")
	@Override
	public List loadItems(CharSequence constraint, BaseDao dao, boolean filterToBookmarks) {
        if (filterToBookmarks) {
			query.addEquals("bookmarked", "1");
		} else {
            query.getEquals().remove("bookmarked");
		}

		// An empty or null constraint removes all six search columns, so an earlier term does not
		// linger. Otherwise the same term goes under each column as an OR-contains condition; for
		// example "ann" goes under firstName, lastName, company, city, state and country.
		if(! StringUtils.hasText(constraint)) {
			Map<String, String> containsMap = query.getOrContains();
			containsMap.remove("firstName");
			containsMap.remove("lastName");
			containsMap.remove("company");
			containsMap.remove("city");
			containsMap.remove("state");
			containsMap.remove("country");
		} else {
			String term = constraint.toString();
			query	.addOrContains("firstName", term)
					.addOrContains("lastName", term)
					.addOrContains("company", term)
					.addOrContains("city", term)
					.addOrContains("state", term)
					.addOrContains("country", term);
		}
		
		// These event, order and exclusion conditions are added on every call, so a query passed
		// in through setQuery gets them too.
		query.addEquals("appEventID", eventId);
        // Special behavior for this filter - order based on last name
        query.setRawOrderBy(String.format("%s COLLATE NOCASE",
                "lastName"));
        query.addNotEquals("lastName", "");
        query.addNotEquals("firstName", "");
        query.addNotEquals("status", "Deleted");
        // The dao must be an AttendeeRepository or the cast throws.
        attendees = ((AttendeeRepository) dao).queryList(query);
        // extra sort
        Collections.sort(attendees, new AttendeeComparator());
        return attendees;
	}

	@Override
	public final String getTitle() {
		// The title is field 5 of the delimited labels string from the application config, counted
		// as DelimitedText counts fields.
		DelimitedText filter = new DelimitedText(EventScribeApplication.getConfigInfo().getLabels());
		return filter.getPart(5);
	}

	@Override
	public void onItemSelected(Context context, int pos) {
        AttendeeData item = (AttendeeData) adapter.getItem(pos);
        Navigator.openAttendeeDetails(context, item);
	}

	@Override
	public final void setListener(FilterListener referral) {
		host = referral;
	}
	
	@Override
	public final void release() {
		// Clears the query object itself, so a filter that holds the same instance through
		// setQuery sees it cleared as well.
		query.clear();
		host = null;
	}
	
	@Override
	public final void setEventId(String eventId) {
		this.eventId = eventId;
	}

	@Override
	public boolean hasBookmarkFilter() {
		return true;
	}

	@Override
	public final void setQuery(QueryParams query) {
		this.query = query;
	}

    public final void setEventSettings(ConferenceContext eventSettings) {
        this.eventSettings = eventSettings;
    }

    @Override
    public boolean canPopFilter() {
        return true;
    }
}
