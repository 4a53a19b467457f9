/*
 * Hosts the searchable, side-indexed list of app users and switches between interchangeable
 * FilterUi strategies that decide what the list shows. A radio footer picks a top-level filter
 * through FilterFactory. Tapping a row in a grouping filter such as city hands back a fresh name
 * filter through onFilterChanged, and the old filter is kept so Back can return to it.
 * filterItems, showResults, hasBookmarkFilter and row taps all delegate to whichever filter is
 * current.
 */
package com.velnevio.mydefaultpname.appusers.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.activities.FilterListener;
import com.velnevio.mydefaultpname.activities.FilterUi;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.ui.filters.FilterFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;

import java.util.List;

public class AppUserSearchActivity extends BaseListActivity
  implements RadioGroup.OnCheckedChangeListener, FilterListener {

	/**
	 * Intent extra key; when true, every filter the factory builds restricts its results to
	 * bookmarked users.
	 */
	private static final String EXTRA_FAVORITES = "favorites";
	
	/** Provides access to the AppUser table in the Database. */
	private AppUserDao appUserManager = null;

	/** Used to retrieve appropriate labels. */
	private ExtraDelimitedText labels = null;

	/**
	 * The current {@link FilterUi}, used to handle interactions with the filter list.
	 */
	private FilterUi filter = null;
	/**
	 * The filter that was current before the last drill-down. Back restores it, and choosing the
	 * main list from the footer resets it to null.
	 */
	private FilterUi previousFilter = null;
	
	/** Options that determine which subset of AppUsers to display. */
	private boolean favoritesOnly = false;
	
	/**
	 * Built once in onCreate so every filter it creates shares the same favorites flag and account
	 * checker.
	 */
	private FilterFactory filterFactory = null;
	
  @Override
  public void onCreate(Bundle savedInstanceState) {
    Intent intent = getIntent();
    favoritesOnly  = intent.getBooleanExtra(EXTRA_FAVORITES, false);
    
    filterFactory = new FilterFactory(getConferenceContext(), favoritesOnly,
			new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(),
					getConfigInfo().getEventJson().getBoostSettings()));
    
    // The list opens on key "0", the plain name filter. It is built before super.onCreate so that
    // the overridden callbacks that read filter already have an instance if the base class calls
    // them during its own setup.
    filter = filterFactory.createFilter("0");
    super.onCreate(savedInstanceState);
    
    appUserManager = new AppUserDao(getApplicationContext());
    
    // Only a notice: the activity continues after the toast and does not wait for the download to
    // finish.
    if (!EventScribeApplication.getAccountDetails().isAppUserDownloaded()) {
    	Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.",
    			Toast.LENGTH_LONG).show();
    }

		// The footer's radio options come from the configured filter map, and changes arrive in
		// onCheckedChanged, where each option's view tag is read as the factory key.
		new FilterFooter.Builder(this)
			.setStyle(getConfigInfo().getHomeScreenVersion())
			.setPrimaryColor(getConfigInfo().getNavFgColor())
			.setSecondaryColor(getConfigInfo().getNavBgColor())
			.setCheckedChangeListener(this)
			.setAnchorView(findViewById(R.id.holder))
			.setContainer((ViewGroup) findViewById(R.id.default_search_layout))
			.setOptions(getConfigInfo().getAppUserFilterMap())
			.build()
			.attach();
	}

  @Override
  protected void onResume() {
    super.onResume();
    setSideIndexEnabled(true);
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
    filter.release();
  }
  
	@Override
	public void onBackPressed() {
  	// Only a drill-down can be undone here. The city, state, country and organization filters
  	// return false from canPopFilter, so Back on one of those lists leaves the screen. Back on a
  	// name list reached from one of them restores that grouping list and reruns the current search
  	// text.
  	if (filter.canPopFilter() && previousFilter != null) {
  		filter = previousFilter;
  		filter.setListener(this);
  		startFilter(filterText);
  	} else {
  		super.onBackPressed();
  	}
	}

	@Override
	public void onItemClick(AdapterView<?> list, View view, int position, long id) {
		// The current filter decides what a tap means: the name filter opens the user's details,
		// and a grouping filter narrows the list to the tapped value.
		filter.onItemSelected(this, position);
	}

	//==============================================================================================
	// CUSTOM METHODS
	//==============================================================================================

	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return filter.hasBookmarkFilter();
	}
	
	@Override
	public final List filterItems(CharSequence filterText) {
		// bookmarkFilterOn is the base list's toggle state; the grouping filters ignore it.
		return filter.loadItems(filterText, appUserManager, bookmarkFilterOn);
	}
	
	@Override
	public final void showResults(List items) {
		// The adapter is built from the list the filter kept from its own last loadItems call, so
		// filterItems must have run on this same filter first.
		ListAdapter adapter = filter.createAdapter(this);
		setListAdapter(adapter);
	}
	
	//--------------------------------------------------------------
	// SETUP/CONFIGURATION
	//--------------------------------------------------------------
	
	@Override
	protected final void setupActionBar() {
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(labels.getPart(5));

		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("People"));
	}

	//==============================================================================================
	// EVENT HANDLING
	//==============================================================================================
	
	//--------------------------------------------------------------
	// INTERACTION
	//--------------------------------------------------------------
	
	@Override
	public final void onFilterChanged(FilterUi newFilter) {
		// Release old filter
  	filter.setListener(null);
  	// Store, so we can go back.
  	previousFilter = filter;
  	
  	// The new filter gets this activity as its listener, so its own row taps can drill down again.
  	filter = newFilter;
  	filter.setListener(this);
  	if (filter.hasBookmarkFilter()) {
  		showBookmarkFilter();
  	} else {
  		hideBookmarkFilter();
  	}
		// Clearing the box first means the new filter is not narrowed by text typed for the old
		// one.
		clearSearchText();
  	startFilter(filterText);
	}

	@Override
	protected final boolean hasSideIndex() {
		return true;
	}
	
	/**
	 * A footer selection replaces the current filter outright, unlike onFilterChanged, which keeps
	 * the old filter for Back.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Release old filter
  	filter.release();

  	// The checked radio button's tag is the factory key. For example, tag "4" yields a CityFilter,
  	// and an unrecognised tag yields an EmptyFilter.
  	String filterKey = (String) group.findViewById(checkedId).getTag();
  	filter = filterFactory.createFilter(filterKey);
  	
  	// The main list has nothing to go back to.
  	if (filterKey.equals("0")) {
  		previousFilter = null;
  	}
  	
  	filter.setListener(this);
  	if (filter.hasBookmarkFilter()) {
  		showBookmarkFilter();
  	} else {
  		hideBookmarkFilter();
  	}
		clearSearchText();
  	startFilter(filterText);
	}

}
