/*
 * Lists attendees with a search box, side index and bookmark filter, and hands loading and display
 * to a FilterUi made by FilterFactory. A footer of radio options is built only when the config
 * enables at least one of city, country, organization, state or specialty. Choosing an option
 * replaces the current filter by key. A filter can also hand over a new filter through
 * onFilterChanged, which remembers the old one so Back can return to it. Each change clears the
 * search text and reruns startFilter, whose filterItems and showResults both consult
 * currentFilter.
 */
package com.velnevio.mydefaultpname.attendees;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.attendees.filter.FilterFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Allows user to search for attendees.
 * Warns the user when attendees are still being downloaded.
 */
public class AttendeeSearchActivity extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, FilterListener {

	AttendeeRepository attendeeRepository = null;
	private FilterUi currentFilter = null;
	/**
	 * Holds one level only. onFilterChanged overwrites it, and Back restores it without clearing
	 * it.
	 */
	private FilterUi previousFilter = null;
	
	/**
	 * Creates the initial filter and adds the filter footer,
	 * but only if at least one filter option is configured in settings.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
    	attendeeRepository = new AttendeeRepository(this.getApplicationContext());
    	// Key "0" matches the footer's first option, name A–Z. The filter is assigned before
    	// super.onCreate, so currentFilter is already set while the inherited setup runs.
    	currentFilter = FilterFactory.createFilter("0", getConferenceContext().getEventId(), getConferenceContext());
		super.onCreate(savedInstanceState);
		
		
		// With every one of these options off, no footer is attached and the name filter stays the
		// only one.
		boolean showFooter = getConfigInfo().showAttendeeCity() || 
							 getConfigInfo().showAttendeeCountry() ||
							 getConfigInfo().showAttendeeOrg() || 
							 getConfigInfo().showAttendeeState() ||
							 getConfigInfo().showAttendeeSpecialty();
		
		
		if (showFooter) {	
			new FilterFooter.Builder(this)
					.setStyle(getConfigInfo().getHomeScreenVersion())
					.setPrimaryColor(getConfigInfo().getNavFgColor())
					.setSecondaryColor(getConfigInfo().getNavBgColor())
					.setCheckedChangeListener(this)
					.setAnchorView(findViewById(R.id.holder))
					.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
					.setOptions(buildSortOptions())
					.build()
					.attach();
		}
		
		// The check reads the application-wide account details. The toast appears whenever their
		// attendee-download flag is not set when the screen is created.
		if (!EventScribeApplication.getAccountDetails().isAttendeesDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", 
					Toast.LENGTH_LONG).show();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		this.setSideIndexEnabled(true);
	}
	
	@Override
	public void onBackPressed() {
		// Back pops a filter only when the current filter allows it and one was saved; otherwise
		// the activity closes as usual. The restored filter needs this activity set as its
		// listener again, because onFilterChanged cleared it.
		if (currentFilter.canPopFilter() && previousFilter != null) {
			currentFilter = previousFilter;
			currentFilter.setListener(this);
			startFilter(filterText);
		} else {
			super.onBackPressed();
		}
	} 
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The tap goes to the filter with its list position. The filter may answer through
		// onFilterChanged.
		currentFilter.onItemSelected(this, position);
	}
	
	// handle filter footer clicks
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// The old filter is released before it is replaced. previousFilter is kept unless the new
		// key is "0", so Back from another footer choice can still reach an earlier filter.
		currentFilter.release();
		// use radio button tag instead of ID
		String key = (String) group.findViewById(checkedId).getTag();
		currentFilter = FilterFactory.createFilter(key, getConferenceContext().getEventId(), getConferenceContext());
		if (key.equals("0") ) {
			previousFilter = null;
		}
		
		currentFilter.setListener(this);
		
		if (currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		startFilter(filterText);
	}
	
	// handle filter ui callbacks from filter classes
	@Override
	public final void onFilterChanged(FilterUi filter) {
		// The outgoing filter's listener is cleared before it is saved, so only currentFilter
		// calls back into this activity.
		currentFilter.setListener(null);
		previousFilter = currentFilter;
		
		currentFilter = filter;
		currentFilter.setListener(this);
		
		if (currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		startFilter(filterText);
	}
	
	@Override
	protected final boolean hasSideIndex() {
		return true;
	}
	
	@Override
	public final boolean hasSearchBox() {
		return true;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}
	
	@Override
	public final List filterItems(CharSequence input) {
		// The inherited bookmarkFilterOn state is passed through, and the filter decides how to
		// apply it together with the search input.
		return currentFilter.loadItems(input, attendeeRepository, bookmarkFilterOn);
	}

	@Override
	public final void showResults(List results) {
		setListAdapter(currentFilter.createAdapter(this));
	}
	
	// build the list of options to show in the filter footer	
	private Map<String, String> buildSortOptions() {
		Map<String, String> sortOptions = new LinkedHashMap<>();		
		
		// sorts alternates key and label. For example, with only organization enabled it holds
		// ["0", name label, "8", organization label].
		List<String> sorts = new ArrayList<>(6);
		
		sorts.add("0");
		sorts.add(this.getString(R.string.nameaz));
				   	
		if (getConfigInfo().showAttendeeSpecialty()) {	   		
			sorts.add("16");
			sorts.add(this.getString(R.string.specialty));
		}
		
		if (getConfigInfo().showAttendeeOrg()) {
			sorts.add("8");
			sorts.add(this.getString(R.string.orgaz));
		}
		
		if (getConfigInfo().showAttendeeCity()) {
			sorts.add("4");
			sorts.add(this.getString(R.string.city));
		}
		
		if (getConfigInfo().showAttendeeState()) {
			sorts.add("2");
			sorts.add(this.getString(R.string.state));
		}

		if (getConfigInfo().showAttendeeCountry()) {
			sorts.add("1");
			sorts.add(this.getString(R.string.country));
		}
		
		// Each key is added together with its label, so for every even i the entry at i + 1
		// exists. The loop puts key/label pairs at indices 0/1, 2/3 and so on, and LinkedHashMap
		// keeps that order for the footer.
		try {
			for (int i = 0; i < sorts.size(); ++i) {
				if (i % 2 == 0) { 
					sortOptions.put(sorts.get(i).trim(), sorts.get(i + 1).trim());
				}
			}
		} catch (ArrayIndexOutOfBoundsException ignored) { }
			
		return sortOptions;
	}
	
	@Override
	protected final void setupActionBar() {
		// The title comes from part 16 of the configured labels, matching the 16 passed to
		// ActionBarFactory.
		ExtraDelimitedText delimitedLabels = new ExtraDelimitedText(getConfigInfo().getLabels());
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(delimitedLabels.getPart(16));
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("People"));
	}
}
