/*
 * Drives the poster presenter browse screen by handing loading, adapter creation, item clicks and
 * bookmark visibility to whichever FilterUi is current. Picking a radio option in the footer
 * replaces the filter outright. A click in a list filter (city, state, country or organization)
 * instead hands back a default filter narrowed to that value through onFilterChanged. One earlier
 * filter is remembered so that Back can return to the list the user came from.
 */
package com.velnevio.mydefaultpname.posters.speakers.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;
import com.velnevio.mydefaultpname.posters.speakers.ui.filter.FilterFactory;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.Dao;

import java.util.List;

/**
 * This class handles the Poster Presenter filtering list.
 */
public class BrowsePosterSpeakers extends BaseListActivity implements RadioGroup.OnCheckedChangeListener, FilterListener {
	ListAdapter adapter = null;
	Dao<PosterData, String> postersDao = null;
	LinearLayout rootLayout = null;
	
	private ExtraDelimitedText labels = null;
	private PosterSpeakerManager repository = null;
	private FilterUi currentFilter = null;
	/**
	 * Set when a list filter hands over a narrowed default filter, and cleared when the default
	 * option is picked.
	 */
	private FilterUi previousFilter = null;
	
	@Override public final boolean hasSearchBox() { return true; }
	@Override public final boolean hasBookmarkFilter() { return currentFilter.hasBookmarkFilter(); }
	@Override protected final boolean hasSideIndex() { return true; }
	
	@Override
	public final List filterItems(CharSequence query) {
		// Runs the current filter's query with the search text and the base activity's bookmark
		// toggle; the filter keeps what it loaded.
		return currentFilter.loadItems(query, repository, bookmarkFilterOn);
	}
	
	@Override
	public final void showResults(List result) {
		// The passed list is not used: the current filter builds the adapter from the items its
		// own loadItems stored, so loadItems must run first.
		setListAdapter(currentFilter.createAdapter(this));
	}
	
	@Override
	protected final void setupActionBar() {
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());		
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(labels.getPart(4));

		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Posters"));
	}
	
	@Override
	public void onCreate(Bundle icicle) {
		// Set the default filter.
		currentFilter = FilterFactory.create("0", getConferenceContext().getEventId());
		
		// The default filter is assigned before super.onCreate, so it is already in place if the
		// base class calls hasBookmarkFilter or filterItems during creation.
		super.onCreate(icicle);
		repository = new PosterSpeakerManager(getApplicationContext(), getConferenceContext());

		if(EventScribeApplication.getAccountDetails().isPostersDownloaded() == false) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();				
		}
		
		// Create the footer.
		if(StringUtils.hasText(getConfigInfo().getPosterPresenterFilters())) {
			new FilterFooter.Builder(this).setStyle(getConfigInfo().getHomeScreenVersion())
										  .setPrimaryColor(getAppInfo().getNavFgColor())
									  	  .setSecondaryColor(getAppInfo().getNavBgColor())
										  .setCheckedChangeListener(this)
										  .setAnchorView(findViewById(R.id.holder))
										  .setContainer((ViewGroup)findViewById(R.id.default_search_layout))
									  	  .setOptions(getConfigInfo().getPosterPresenterFilterMap()).build().attach();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		this.setSideIndexEnabled(true);
	}

	@Override 
	public void onBackPressed() {
		// Only the previous filter is kept, so going back restores that one.
		if(currentFilter.canPopFilter() && previousFilter != null) {
			// Back from a default filter that was reached from, say, the city list restores that
			// city list; because the city filter's canPopFilter is false, the next Back leaves the
			// screen.
			currentFilter = previousFilter;
			currentFilter.setListener(this);
			startFilter(filterText);
		} else {
			super.onBackPressed();
		}
	}
	
	@Override 
	public void onDestroy() {
		// Release the filter's listener and query parameters.
		super.onDestroy();
		currentFilter.release();
	}
	
	@Override
	public void onItemClick(AdapterView<?> av, View v, int position, long id) {
		currentFilter.onItemSelected(this, position);
	}
	
	@Override
	public final void onFilterChanged(FilterUi filter) {
		// The old filter loses its listener but is not released, so its query state survives for a
		// later Back.
		currentFilter.setListener(null);
		previousFilter = currentFilter;
		currentFilter = filter;
		currentFilter.setListener(this);

		if(currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		clearSearchText();
		startFilter(filterText);
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Clear the current filter before replacing it.
		currentFilter.release();

		// The radio button's tag is the FilterFactory id, for example "4" for the city list; an id
		// the factory does not know gives null.
		String tag = (String)group.findViewById(checkedId).getTag();
		
		currentFilter = FilterFactory.create(tag, getConferenceContext().getEventId());
		
		// Reset the previous filter.
		if("0".equals(tag)) {
			// Only the default option drops the remembered filter; other options leave
			// previousFilter as it was.
			previousFilter = null;
		}
		
		currentFilter.setListener(this);
		
		if(currentFilter.hasBookmarkFilter()) {
			showBookmarkFilter();
		} else {
			hideBookmarkFilter();
		}
		
		// Clearing the search text before startFilter means the new filter first loads without any
		// text constraint.
		clearSearchText();
		startFilter(filterText);
	}

}
