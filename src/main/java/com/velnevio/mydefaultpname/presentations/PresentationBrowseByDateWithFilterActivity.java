/*
 * Shows the event's presentations one day at a time, with a footer of day buttons, a text search
 * and a bookmark filter. filterItems queries the event's presentations ordered by start time and
 * title and may narrow them to schedule codes from the start bundle. It caches that list in
 * allPresentations until onResume clears it. Each call then applies the bookmark filter, the
 * selected-day filter and the text search, and the first call with results picks a default day.
 * The first showResults builds the day footer from the whole cached list; later calls show their
 * results as given, with section headers by start date.
 */
package com.velnevio.mydefaultpname.presentations;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameFactory;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameStrategy;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class PresentationBrowseByDateWithFilterActivity extends BaseRecyclerActivity<PresentationData> {

	/**
	 * Formats today as weekday, month name, day and four-digit year in the default locale. The
	 * result is compared with stored dates by exact string equality, so it only matches dates
	 * stored in this same text form.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat("EEEE, MMMM d, yyyy");
	
	@BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
	@BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;
	
	private AdapterBuilder<PresentationData> recyclerBuilder;

	private ViewBinder<PresentationData, TextView> headerBinder;
	/**
	 * thumbnailBinder holds the bookmark icon binder and iconBinder holds the slide thumbnail
	 * binder; onCreate passes each to the builder slot that matches that role.
	 */
	private ViewBinder<PresentationData, ImageView> thumbnailBinder;
	private ViewBinder<PresentationData, ImageView> iconBinder;
	private ViewBinder<PresentationData, TextView> rowBinder;
	private ViewBinder<PresentationData, TextView> labelBinder;
	
	private FileNameStrategy slideFormatter;

	private KeywordFilter accessLevel;
	private PresentationSearchFilter searchFilter;
	private PresentationSearchParams filterParams;

	private RadioGroup.OnCheckedChangeListener filterListener = new FilterRadioListener(this);
	/**
	 * Day whose presentations are shown; null or blank means no day filter. It has package access
	 * and is volatile, so classes in this package and other threads can write it.
	 */
	volatile String selectedDate;

	/**
	 * Today's date, chosen automatically on the first load while the event is running. The footer
	 * uses it once as its initial selection, and it is then cleared.
	 */
	private String pendingDate = null; 
	private volatile boolean firstLoad = true;

	private List<PresentationData> visiblePresentations = null;
	/**
	 * The event's presentations after the schedule-code filter. Null means the next filterItems
	 * call reloads them from the repository.
	 */
	private volatile List<PresentationData> allPresentations = null;

	private RecyclerViewAdapter adapter = null;
	private PresentationRepository dataLoader = null;
	
	/**
	 * The footer is built only on the first showResults.
	 */
	private boolean needsFilterSetup = true;

	private SectionDecoration headerDecoration = null;
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
			.setCacheOnDisk(true)
			.setConsiderExif()
			.build();


	public static Intent createIntent(Context context, Bundle bundle) {
		Intent i = new Intent(context, PresentationBrowseByDateWithFilterActivity.class);
		i.putExtra("bundle", bundle);
		return i;
	}
	
	@Override
	protected final int getLayoutId() {
		return R.layout.top_filter_recycler_search;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		dataLoader = new PresentationRepository(getApplicationContext(), getConferenceContext());
		setLayoutManager(new LinearLayoutManager(this));

		headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
		getRecyclerView().addItemDecoration(headerDecoration);

		headerBinder = new PresentationTitleBinder(new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(), getConfigInfo().hasPresentationNumbers()));

		SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceContext());
		// The bookmark toggle chain wraps the repository and a PresentationSyncer built on
		// SyncDataDao. The resulting click listener goes to the bookmark icon binder.
		BookmarkToggleFactory bookmarkToggleStrategy = new BookmarkToggleFactory(dataLoader, new PresentationSyncer(getApplicationContext(), syncDataDao));
		PresentationBookmarkFactory bookmarkStrategy = new PresentationBookmarkFactory(getConferenceContext(), bookmarkToggleStrategy);
		thumbnailBinder = new BookmarkIconBinder(imageLoader, new BookmarkClickListener<>(bookmarkStrategy, imageLoader, imageOptions));

		// Slide thumbnail file names are built from the account's event and client IDs using the
		// configured slide format.
		slideFormatter = new FileNameFactory(EventScribeApplication.getAccountDetails().getAccountEventID(), EventScribeApplication.getAccountDetails().getAccountClientID()).create(getConfigInfo().getSlideFmt());
		iconBinder = new PresentationThumbnailBinder(imageLoader, imageOptions, slideFormatter);
		
		accessLevel = new KeywordFilter(EventScribeApplication.getAccountDetails().getAccountAccessLevel());
		rowBinder = new AudioVisibilityBinder(accessLevel);

		labelBinder = new RoomAuthorBinder(new ExtraDelimitedText(getConfigInfo().getLabels()));

		// The builder is kept and reused: each showResults swaps in new items and builds a fresh
		// adapter from it.
		recyclerBuilder = new AdapterBuilder<PresentationData>()
				.setTitleBinder(headerBinder)
				.setItemClickListener(this)
				.setThumbnailBinder(iconBinder)
				.setBookmarkedBinder(thumbnailBinder)
				.setExtraBinder(rowBinder)
				.setSubheadBinder(labelBinder)
				.setLayoutId(R.layout.presentation_recycler_row);

		searchFilter = new PresentationSearchFilter();
		filterParams = new PresentationSearchParams(getIntent().getBundleExtra("bundle"));
		// Must run before filterItems, which asks filterParams for the schedule codes.
		filterParams.readBundle();
	}
	
	@Override
	protected void onResume() {
		// Cleared before super.onResume so any filterItems call after resuming queries again and
		// picks up changes made meanwhile, such as bookmark toggles.
		allPresentations = null;
		super.onResume();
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
	public final List<PresentationData> filterItems(CharSequence filter) {
		// The query is built on every call but runs only when the cache is empty.
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", getConferenceContext().getEventId());
		params.addOrderBy("presentationTimeStartUNIX, PresentationTitleSorting COLLATE NOCASE");

		if (allPresentations == null) {
			allPresentations = dataLoader.queryList(params);

			// Keeps a presentation only if it matches every non-empty code list; each code string
			// is split on "@@@". For example, "X@@@Y" keeps presentations whose code is X or Y.
			if (filterParams.hasScheduleCode2() || filterParams.hasScheduleCodeApp()) {
				List<PresentationData> tempPresentations = new ArrayList<>();

				List<String> scheduleCodeApps = Collections.emptyList();
				String scheduleCodeApp = filterParams.getScheduleCodeApp();
				if (StringUtils.hasText(scheduleCodeApp)) {
					scheduleCodeApps = Arrays.asList(scheduleCodeApp.split("@@@"));
				}

				List<String> scheduleCode2s = Collections.emptyList();
				String scheduleCode2 = filterParams.getScheduleCode2();
				if (StringUtils.hasText(scheduleCode2)) {
					scheduleCode2s = Arrays.asList(scheduleCode2.split("@@@"));
				}

				for (PresentationData presentation: allPresentations) {
					// Check for scheduleCode2 first
					if (scheduleCode2s.size() > 0 && !scheduleCode2s.contains(presentation.getScheduleCode2())) {
						continue;
					}

					//Check for ScheduleCodeApp
					if (scheduleCodeApps.size() > 0 && !scheduleCodeApps.contains(presentation.getScheduleCodeApp())) {
						continue;
					}

					tempPresentations.add(presentation);
				}

				allPresentations = tempPresentations;
			}
		}

		int size = allPresentations.size();
		// Results go into a new list, so the cached list is never the one handed to the search
		// filter and the adapter.
		List<PresentationData> clone = new ArrayList<>(size);
	 	// Fast path: when neither the bookmark filter nor a selected day is active, every cached
	 	// presentation passes.
	 	if (!bookmarkFilterActive && !StringUtils.hasText(selectedDate)) {
			clone.addAll(allPresentations);
		} else {
			for (int x = 0; x < size; x++) {
				PresentationData pd = allPresentations.get(x);
				
				// if user is searching by bookmarks and the data is not bookmarked, then skip it
				if (bookmarkFilterActive && !pd.isBookmarked()) {
					continue;
				}
				
				// otherwise match the selected date, if any
				if (!StringUtils.hasText(selectedDate) || selectedDate.equals(pd.getDate())) {
					clone.add(pd);
				}
			}
		}

		// The text search runs last, on the list already filtered by bookmark and day.
		List<PresentationData> results = searchFilter.filter(clone, filter);

		// if first time, auto select the day
		if (firstLoad && results.size() > 0) {
			if (getAppInfo().isCurrentlyGoingOn()) {
				pendingDate = dateFormat.format(Calendar.getInstance().getTime());
				selectedDate = pendingDate;
			} else {
				selectedDate = results.get(0).getDate();
			}
			firstLoad = false;
		}

		return results;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void showResults(List<PresentationData> results) {
		if (needsFilterSetup) {
			needsFilterSetup = false;
			
			// map each date to its day label, adjusted by the event's UTC offset
			final List<PresentationData> allPresentations = this.allPresentations;
			// Buttons appear in query order, by start time. A repeated date overwrites its label
			// but keeps its first position, so presentations on days D1, D1, D2 give two options:
			// D1, then D2.
			LinkedHashMap<String, String> days = new LinkedHashMap<>();
			PresentationSettings pSet = getConfigInfo().getEventJson().getPresentationSettings();

			// Stored start times are in seconds. The converter applies the event's UTC offset from
			// config and returns milliseconds for the Calendar.
			UtcOffsetConverter converter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));
			SimpleDateFormat weekDF;
			if (AppHelper.isLargeScreen(this)) {
				weekDF = new SimpleDateFormat(pSet.getPresDayFormat(), Locale.getDefault());
			} else {
				weekDF = new SimpleDateFormat(pSet.getPresDayPhoneFormat(), Locale.getDefault());
			}

			Calendar cal = Calendar.getInstance();
			int count = allPresentations.size();
			for (int x = 0; x < count; x++) {
				PresentationData pData = allPresentations.get(x);

				Long startUNIX = Long.parseLong(pData.getStartUNIX());
				cal.setTimeInMillis(converter.secondsToAdjustedMillis(startUNIX));

				// A presentation with no date adds no button.
				if (StringUtils.hasText(pData.getDate())) {
					days.put(pData.getDate(), weekDF.format(cal.getTime()));
				}
			}

			FilterFooter.Builder footerBuilder = new FilterFooter.Builder(this)
					.setStyle(getConfigInfo().getHomeScreenVersion())
					.setPrimaryColor(getConfigInfo().getNavFgColor())
					.setSecondaryColor(getConfigInfo().getNavBgColor())
					.setCheckedChangeListener(filterListener)
					.setOptions(days);

			// pendingDate preselects today's button. Clearing it means only this first build uses
			// it.
			if (StringUtils.hasText(pendingDate)) {
				footerBuilder.setSelectedValue(pendingDate);
				pendingDate = null;
			}

			FilterFooter footer = footerBuilder.build();
			footer.populate(filterFooter, filterRadioGroup);

			// With results present, selectedDate was set by the first filterItems call, so
			// filterByDate never receives a null date here.
			if (results.size() > 0) {
				visiblePresentations = filterByDate(results, selectedDate);
			} else {
				visiblePresentations = results;
			}
		} else {
			visiblePresentations = results;
		}

		adapter = recyclerBuilder
				.setItems(visiblePresentations)
				.build(this);

		getRecyclerView().setAdapter(adapter);

		// Section headers are computed from the same list the adapter shows, so header positions
		// line up with rows.
		SectionBuilder<PresentationData> sectionBuilder = new SectionBuilder<>(visiblePresentations, new StartDateLabelProvider(this));
		headerDecoration.setSections(sectionBuilder.getSections());
		
		// Shown on every showResults call while event information is still downloading.
		if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}

	}

	private static List<PresentationData> filterByDate(List<PresentationData> list, String date) {
		int initialCount = list.size();
		// The initial capacity is a guess of one fifth of the input, and the list grows as needed.
		// Dates are matched by exact equality, so date must not be null.
		List<PresentationData> filtered = new ArrayList<>(initialCount / 5);

		for (int x = 0; x < initialCount; x++) {
			PresentationData  pData = list.get(x);

			if (date.equals(pData.getDate())) {
				filtered.add(pData);
			}
		}

		return filtered;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes visiblePresentations, the same list that was given to the adapter.
		String presentationId = visiblePresentations.get(position).getId();
		Navigator.openPresentation(this, presentationId);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

		addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Presentations"));
	}
}
