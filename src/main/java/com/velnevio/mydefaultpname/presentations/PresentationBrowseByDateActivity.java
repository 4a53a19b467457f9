/*
 * Lists the distinct presentation days for browsing and opens a presentation search for the day
 * the user taps. The days can be limited to schedule codes passed in the start bundle. filterItems
 * fills two parallel lists: readable labels in displayDates and raw dates in rawDates. showResults
 * binds only the labels, so an adapter position indexes both lists. A tap forwards the raw date
 * and any schedule-code filters to the search screen.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PresentationBrowseByDateActivity extends BaseRecyclerActivity<String> {

	private RecyclerViewAdapter adapter = null;
	/**
	 * Day labels in first-seen order. Each entry pairs with the rawDates entry at the same index,
	 * because the two are always appended together.
	 */
	private List<String> displayDates = new ArrayList<>();
	private volatile ArrayList<String> rawDates = new ArrayList<>();
	private String scheduleCodeApp=null;
	private String scheduleCode2=null;
	private PresentationRepository dataLoader = null;
		
	/**
	 * Puts the arguments under the "bundle" extra, which onCreate reads. Start this activity
	 * through here so that extra is present.
	 */
	public static Intent createIntent(Context context, Bundle bundle) {
			Intent i = new Intent(context, PresentationBrowseByDateActivity.class);
			i.putExtra("bundle", bundle);
			return i;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataLoader = new PresentationRepository(getApplicationContext(), getConferenceContext());
		// The schedule-code filters are read only from a non-empty bundle. Otherwise both stay
		// null and filterItems applies no code restriction.
		if (!getIntent().getBundleExtra("bundle").isEmpty()) {
			scheduleCodeApp = getIntent().getBundleExtra("bundle").getString("scheduleCodeApp");
			scheduleCode2 = getIntent().getBundleExtra("bundle").getString("scheduleCode2");
		}
		
		setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(getConfigInfo().getLabelSearchByDay());
		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Presentations"));
	}
	
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@Override
	public final List<String> filterItems(CharSequence filter) {
		// A code string can hold several codes joined by "@@@", so "A@@@B" becomes [A, B]. An
		// empty list means that filter is off.
		List<String> scheduleCodeApps = Collections.emptyList();
		if (StringUtils.hasText(scheduleCodeApp)) {
			scheduleCodeApps = Arrays.asList(scheduleCodeApp.split("@@@"));
		}
		List<String> scheduleCode2s = Collections.emptyList();
		if (StringUtils.hasText(scheduleCode2)) {
			scheduleCode2s = Arrays.asList(scheduleCode2.split("@@@"));
		}

		for (Presentation sp : dataLoader.getSchedulePresentationDates()) {
			// Check for scheduleCode2 first
			if (scheduleCode2s.size() > 0 && !scheduleCode2s.contains(sp.getScheduleCode2())) {
				continue;
			}
			
			//Check for ScheduleCodeApp
			if (scheduleCodeApps.size() > 0 && !scheduleCodeApps.contains(sp.getScheduleCodeApp())){
				continue;
			}

			// Duplicates are removed by label, not by raw date: if two raw dates produce the same
			// label, only the first raw date is kept. displayDates is a field and is checked
			// before each add, so calling this again adds no duplicates and keeps both lists
			// aligned.
			if (!displayDates.contains(sp.getDisplayDate())){
				displayDates.add(sp.getDisplayDate());
				rawDates.add(sp.getDate());
			}						
		}
		
		if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
			// Posted with runOnUiThread so the toast is shown on the UI thread even if this method
			// is called from another thread.
			runOnUiThread(new EventDownloadToast(this));
		}

		return displayDates;
	}

	@Override
	public final void showResults(List<String> dates) {
		TextBinder dateBinder = new TextBinder();
		
		adapter = new AdapterBuilder<String>()
				.setItems(dates)
				.setTitleBinder(dateBinder)
				.setLayoutId(R.layout.recycler_title_row)
				.setItemClickListener(this)
				.build(this);
		
		getRecyclerView().setAdapter(adapter);
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Bundle bundle = new Bundle();
		// position comes from the adapter built over displayDates, so it selects the matching raw
		// date. The search screen receives that raw date, not the label.
		bundle.putString("date", rawDates.get(position));
		//Add schedule code filters
		if(StringUtils.hasText(scheduleCode2)){
			bundle.putString("scheduleCode2", scheduleCode2);
		}
		if(StringUtils.hasText(scheduleCodeApp)){
			bundle.putString("scheduleCodeApp", scheduleCodeApp);
		}
		bundle.putInt("searchOption", 10);
		Navigator.openPresentationSearch(this, bundle);
	}

}
