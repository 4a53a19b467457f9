/*
 * Lists presenters that have last names in a sectioned, searchable recycler view, optionally
 * restricted to presenters of presentations carrying the schedule codes from the Intent. onCreate
 * reads those codes and prepares the adapter factory and the section header decoration.
 * filterItems queries and text-filters presenters; showResults stores the result, binds a new
 * adapter and recomputes sections. The stored presenters list is read by onItemClick and
 * getIndexItems, so both depend on showResults having run. Tapping a presenter opens a
 * presentation search scoped to that presenter and the same schedule codes.
 */
package com.velnevio.mydefaultpname.presenters.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Populates a sectioned, searchable list of presenters, optionally limited
 * to the presentations matching the schedule codes passed in.
 **/ 

public class PresenterSearchActivity extends BaseRecyclerActivity<PresenterData> {

	/**
	 * The adapter used to populate the recycler view
	 */
	@SuppressWarnings("rawtypes")
	private RecyclerViewAdapter<PresenterData> presenterAdapter = null;
	/**
	 * Data access for presenters
	 */
	private PresenterDao presenterDao = null;
	/**
	 * Shared by every row image: memory and disk caching with EXIF orientation.
	 */
	private ImageOptions imageOptions =
			new ImageOptions.ImageOptionsBuilder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setConsiderExif()
			.build();
	/**
	 * Schedule codes passed in with the intent
	 */
	private String scheduleCode = null;
	/**
	 * Second schedule code from the Intent; either code alone switches filterItems to the
	 * presentation-based query.
	 */
	private String appScheduleCode = null;
	
	private PresenterAdapterFactory presenterAdapterFactory = null;
	/**
	 * Set by showResults; positions from onItemClick and from the side index refer to this list.
	 */
	private List<PresenterData> presenters = null;
	/**
	 * Added once in onCreate, then given new sections on each showResults.
	 */
	private SectionDecoration headerDecoration = null;
	private AccountTypeChecker boostChecker;
	
	/**
	 * When the activity is created, check for any schedule codes passed in.
	 * If there are, add that into the filter and only show presenters from 
	 * those presentations. Otherwise, show all presenters by default.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		presenterDao = new PresenterDao(getApplicationContext(), getConferenceContext());	
		// get schedule codes from Intent
		scheduleCode = getIntent().getStringExtra("scheduleCode2");
		appScheduleCode = getIntent().getStringExtra("scheduleCodeApp");
		
		presenterAdapterFactory = new PresenterAdapterFactory(
					getConfigInfo(),
					new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings()),
					imageLoader, imageOptions, presenterDao, getConferenceContext());
		
		setLayoutManager(new LinearLayoutManager(this));
		headerDecoration = 
				new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);
		// A separate checker from the one passed to the factory; filterItems reads its sponsor
		// flag.
		boostChecker = new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(), getConfigInfo().getEventJson().getBoostSettings());
	}
	
	/**
	 * When a presenter is clicked from within the list, pass that presenter's
	 * ID and the schedule codes on to the presentation search.
	 */
	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Only non-blank codes are forwarded, so the next search keeps the same scope as this
		// list.
		Bundle bundle = new Bundle();
		
		if (StringUtils.hasText(scheduleCode)) {
			bundle.putString("scheduleCode2", scheduleCode);
		}
		if (StringUtils.hasText(appScheduleCode)) {
			bundle.putString("scheduleCodeApp", appScheduleCode);
		}
		// There is no header offset here, so the position indexes presenters directly.
		bundle.putString("presenterId", presenters.get(position).getId());
		bundle.putInt("searchOption", 8);
		Navigator.openPresentationSearch(this, bundle);
	}

	/**
	 * Searches for any presenter that contains the search filter text
	 */
	@Override
	public final List<PresenterData> filterItems(CharSequence constraint) {
		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("appEventID", getConferenceContext().getEventId());
		
		// bookmarkFilterActive reflects the base class bookmark toggle and adds a bookmarked = 1
		// condition.
		if (bookmarkFilterActive) {
			queryParams.addEquals("bookmarked", "1");
		}
		
		// Rows with a null or empty last name are excluded, and results are sorted
		// case-insensitively by last name, the order that the side index and the section headers
		// group by.
		queryParams.addNotEquals("presenterLastName", null);
		queryParams.addNotEquals("presenterLastName", "");
		queryParams.addOrderBy(String.format("%s %s", "presenterLastName", "COLLATE NOCASE"));
		
		List<PresenterData> presenterList;
		
		// When either schedule code is present, presenters are fetched together with matching
		// presentations, with the codes passed in the map under their Intent keys; otherwise a
		// plain query is used.
		if (StringUtils.hasText(scheduleCode) || StringUtils.hasText(appScheduleCode)) {
			HashMap<String, String> excludeSessionTypes = new HashMap<String, String>();
			
			if (StringUtils.hasText(scheduleCode)) {
				excludeSessionTypes.put("scheduleCode2", scheduleCode);
			}
			
			if (StringUtils.hasText(appScheduleCode)) {
				excludeSessionTypes.put("scheduleCodeApp", appScheduleCode);
			}
			presenterList = presenterDao.getPresentersWithPresentations(queryParams, new PresentationRepository(
					getApplicationContext(), getConferenceContext()), excludeSessionTypes);
		} 
		else {
				presenterList = presenterDao.queryList(queryParams);
		}
		
		// The text constraint is applied in memory afterwards, with the filter chosen by the
		// viewer's sponsor flag.
		return new PresenterFilterFactory(boostChecker.isSponsor())
				.createFilter(constraint)
				.filter(presenterList, constraint);
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResults(List<PresenterData> items) {
		// Stored before building the adapter so that clicks and the index match what is shown.
		this.presenters = items;
		
		AdapterBuilder<PresenterData> adapterBuilder = presenterAdapterFactory.buildAdapter();
		adapterBuilder
					.setItems(items)
					.setItemClickListener(this);
		
		presenterAdapter = adapterBuilder.build(this);
		
		getRecyclerView().setAdapter(presenterAdapter);
		setSideIndexEnabled(true);
		
		SectionBuilder<PresenterData> sectionBuilder =
				new SectionBuilder<PresenterData>(items, new SectionTitleProvider(this));
		
		// Section boundaries are recomputed from the same items using SectionTitleProvider's
		// first-letter labels.
		headerDecoration.setSections(sectionBuilder.getSections());
	}
	
	@Override
	protected final List<RowKey> getIndexItems() {
		List<RowKey> indexItems = new ArrayList<RowKey>();

		// Starting from an empty string means the first presenter always opens an entry.
		String previousFirstLetter = "";
		String currentFirstLetter = null;

		for (int index = 0; index < presenters.size(); ++index) {
			currentFirstLetter = presenters.get(index).getLn().substring(0, 1);
			
			// The comparison ignores case, so initials that differ only in case share one entry;
			// Adams, allen, Baker give ("A", 0) and ("B", 2).
			if (!previousFirstLetter.equalsIgnoreCase(currentFirstLetter)) {
				indexItems.add(new RowKey(currentFirstLetter, index));
				previousFirstLetter = currentFirstLetter;
			}
		}
		return indexItems;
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
	protected final boolean hasSideIndex() {
		return true;
	}
	
	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(getConfigInfo().getLabelSearchBySpeaker());
		
		BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bannerViewFactory.createBannerView("Presentations"));
	}
}
