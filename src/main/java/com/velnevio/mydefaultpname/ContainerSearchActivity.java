package com.velnevio.mydefaultpname;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarWithTitle;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppInfoListableFactory;
import com.velnevio.mydefaultpname.apps.AppLauncher;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoManager;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lists the events of a repository, filterable by year, topic or audience
 *
 */
public class ContainerSearchActivity extends
		BaseListActivity implements RadioGroup.OnCheckedChangeListener {

	/**
	 * Adapter for displaying repository info
	 */
	ListAdapter adapter = null;

	/**
	 * = 1: Show repository search results based on current folder = 2: Show
	 * year selection = 3: Show topic selection = 4: Show audience selection = 5: Show only logged in events
	 */
	int orderState = 1;

	/**
	 * The currently selected repository
	 */
	ContainerInfo containerInfo = null;

	/**
	 * LinkedHashMap holding the ordering state of each filter button and its label
	 */
	LinkedHashMap<String, String> filterMap = null;

	/**
	 * User selected year filter
	 */
	String yearFilter = null;

	/**
	 * User selected topic filter
	 */
	String topicFilter = null;

	/**
	 * User selected audience filter
	 */
	String audienceFilter = null;

	/**
	 * If should show past events results rather than category filter
	 */
	boolean showEvents = false;

	/**
	 * Whether or not back button should reset the select menu
	 */
	boolean allowBack = true;

	/**
	 * Options for downloading and displaying network images
	 */
	private ImageOptions displayOptions = null;

	/**
	 * String to represent the current bucket
	 */
	private String bucket = null;

	/**
	 * Passed to the list adapter for building the app rows
	 */
	private AppInfoListableFactory sortOrder = new AppInfoListableFactory();
	
	/**
	 * For fetching repository information
	 */
	private ContainerInfoManager containerRepository = null;
	
	/**
	 * For fetching app information
	 */
	private AppInfoDao appRepository = null;
	
	/**
	 * Event Category to filter results by
	 */
	private String eventFilterCode = null;

	/**
	 * Creates an instance of the class and displays all items in a list using
	 * an adapter. Sets up the click-handling of the list items
	 * @param savedInstanceState the Bundle
	 */
	public void onCreate(Bundle savedInstanceState) {
		prepareScreen();

		// The repository and bucket are read before super.onCreate, and setupActionBar reads both
		// containerInfo and bucket.
		containerRepository = new ContainerInfoManager(this);
		containerInfo = containerRepository.queryFirst(new QueryParams());

		bucket = getIntent().getStringExtra("bucketExtra");
		eventFilterCode = getIntent().getStringExtra("eventFilterCodeExtra");
		String title = bucket;
		// The title keeps the "Other Events" label while the query uses an empty bucket value
		// instead.
		if (bucket != null && bucket.equals("Other Events")) {
			bucket = "";
		}
		
		super.onCreate(savedInstanceState);
		// After recreation only the ordering state and back flag come back. The year, topic and
		// audience filters and showEvents start cleared even though onSaveInstanceState stores
		// them.
		if (savedInstanceState != null) {
			orderState = savedInstanceState.getInt("orderingState");
			yearFilter = null;
			topicFilter = null;
			audienceFilter = null;
			showEvents = false;
			allowBack = savedInstanceState.getBoolean("allowBackState");
		}

		appRepository = new AppInfoDao(this);

		displayOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true)
				.setCacheOnDisk(true).setConsiderExif()
				.setDelayBeforeLoading().build();

		// Keys are the order states, which onCheckedChanged parses as integers from the button
		// tags. Values are the button labels.
		if (filterMap == null) {
			filterMap = containerInfo.getFilterMap();
		}

		// The footer is only built when there is at least one filter. With none, orderState keeps
		// its default or restored value.
		if ((filterMap.size() > 0)) {

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			RadioButton button;

			View footerLayout = inflater.inflate(
					R.layout.filter_footer_group, null);
			RadioGroup radioGroup = (RadioGroup) footerLayout
					.findViewById(R.id.footer_filter_group);

			ViewGroup viewGroup = (ViewGroup) findViewById(R.id.default_search_layout);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			viewGroup.addView(footerLayout, params);

			RelativeLayout holder = (RelativeLayout) findViewById(R.id.holder);
			RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) holder
					.getLayoutParams();
			// Places the list holder above the footer so the footer does not cover the last rows.
			params2.addRule(RelativeLayout.ABOVE, footerLayout.getId());
			holder.setLayoutParams(params2);

			boolean first = true;
			// Buttons are added in the LinkedHashMap's insertion order, and each button's tag
			// carries its order-state key.
			Iterator<Map.Entry<String, String>> iterator = containerInfo.getFilterMap().entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, String> pairs = (Map.Entry<String, String>) iterator
						.next();
				button = (RadioButton) inflater.inflate(
						R.layout.filter_footer_radio_button, radioGroup, false);
				button.setText(pairs.getValue());
				button.setTag(pairs.getKey());

				// The listener is attached before the first check, so checking the first button
				// fires onCheckedChanged, which sets orderState from the first key and starts the
				// first query.
				radioGroup.setOnCheckedChangeListener(this);
				radioGroup.addView(button);
				if (first) {
					radioGroup.check(button.getId());
					first = false;
				}
			}
		}

		View.OnClickListener refreshlistener = new ContainerSearchRefreshListener(this);
		View.OnClickListener settingslistener = new ContainerSearchSettingsClickListener(this);
		
		findViewById(R.id.manage_content).setOnClickListener(refreshlistener);
		findViewById(R.id.settings).setOnClickListener(settingslistener);
		
		// Uses the bucket extra as received, so "Other Events" still shows here even though the
		// bucket was blanked.
		if (StringUtils.hasText(title)) {
			((TextView) findViewById(R.id.title)).setText(title);
		} else {
			((TextView) findViewById(R.id.title)).setText(containerInfo.getTitle());
		}
	}

	/**
	 * Required for the View Manager - sets which layout inflates
	 */
	@Override
	protected final int getContentLayout() {
		return R.layout.container_search;
	}

	@Override
	protected void onResume() {
		// Same order as in onCreate: prepareScreen before the superclass call.
		prepareScreen();
		super.onResume();
	}

	/**
	 * Saves application state through Bundle
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putInt("orderingState", orderState);
		savedInstanceState.putString("yearFilterState", yearFilter);
		savedInstanceState.putString("topicFilterState", topicFilter);
		savedInstanceState.putString("audienceFilterState", audienceFilter);
		savedInstanceState.putBoolean("allowBackState", allowBack);
		savedInstanceState.putBoolean("showEventsState", showEvents);
	}

	/**
	 * Restores last application state 
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		if (savedInstanceState != null) {
			orderState = savedInstanceState.getInt("orderingState");
			allowBack = savedInstanceState.getBoolean("allowBackState");
			yearFilter = null;	
			topicFilter = null;			
			audienceFilter = null;			
			showEvents = false;
		}
	}

	/**
	 * Returns to the category list on back instead of leaving the activity
	 */
	@Override
	public void onBackPressed() {
		// While events from a chosen category are shown (allowBack false), back clears the filters
		// and re-runs the query to return to the category list instead of leaving.
		if (showEvents && !allowBack) {
			clearFilters();
			allowBack = true;
			showEvents = false;
			startFilter(filterText);
		} else {
			super.onBackPressed();
		}
	}

	/**
	 * When a category or an event of the list has been clicked
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		// Filters are cleared on every click, so at most one of year, topic or audience is active
		// at a time.
		clearFilters();
		// String items are category entries; any other item is an AppInfo event row.
		if (adapter.getItem(position) instanceof String) {
			if (orderState == 2) {
				allowBack = false;
				yearFilter = (String) adapter.getItem(position);
				startFilter(filterText);
			} else if (orderState == 4) {
				allowBack = false;
				audienceFilter = (String) adapter.getItem(position);
				startFilter(filterText);
			} else if (orderState == 3) {
				allowBack = false;
				topicFilter = (String) adapter.getItem(position);
				startFilter(filterText);
			}
		} else {
			AppInfo current = (AppInfo) adapter.getItem(position);
			AppLauncher appLauncher = new AppLauncher(this, current);
			appLauncher.launch();
		}
	}

	/**
	 * Clears the year, topic and audience filters
	 */	
	private void clearFilters() {
		yearFilter = null;
		topicFilter = null;
		audienceFilter = null;
	}

	/**
	 * This screen does not use a search box
	 */
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * Returns a list of items depending on the sort order chosen or past 
	 * events order type
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final List filterItems(CharSequence filter) {
		List<?> filteredApps = new ArrayList();

		QueryParams qp = new QueryParams();
		// A null bucket adds no bucket condition. An empty bucket still filters on eventBucket.
		if (bucket != null) {
			qp.addEquals("eventBucket", bucket);
		}
		if (StringUtils.hasText(eventFilterCode)) {
			qp.addEquals("eventFilterCode", eventFilterCode);
		}

		// The year state with no year chosen returns the distinct years instead of events.
		if (orderState == 2 && yearFilter == null) {
			showEvents = false;
			qp.addSelectColumns(new String[] {"startUnixTimeStamp"});
			qp.addOrderBy("startUnixTimeStamp DESC");
			List<AppInfo> apps = appRepository.queryList(qp);
			Calendar cal = Calendar.getInstance();
			ArrayList<String> years = new ArrayList<String>();

			Iterator<AppInfo> iterator = apps.iterator();
			while (iterator.hasNext()) {
				AppInfo cur = iterator.next();
				// Appending "000" turns seconds into milliseconds, e.g. 1700000000 becomes
				// 1700000000000. A non-numeric timestamp makes Long.valueOf throw
				// NumberFormatException.
				cal.setTimeInMillis(Long.valueOf(cur.getStartUnixTimeStamp()
						+ "000"));
				// The year uses the device's default time zone. Since rows come newest first, the
				// years list is newest first without further sorting.
				String year = cal.get(Calendar.YEAR) + "";
				if (!years.contains(year)) {
					years.add(year);
				}
			}

			return years;
		} else if (orderState == 4 && audienceFilter == null) {
			showEvents = false;
			qp.addSelectColumns(new String[] {"eventAudience"});
			List<AppInfo> apps = appRepository.queryList(qp);
			ArrayList<String> audiences = new ArrayList<String>();

			Iterator<AppInfo> iterator = apps.iterator();
			while (iterator.hasNext()) {
				AppInfo cur = iterator.next();
				// The audience field holds several values separated by "@@@". Blank parts are
				// skipped and duplicates dropped before the case-sensitive sort.
				String[] parts = cur.getEventAudience().split("@@@");
				for (String aud : parts) {
					if (!audiences.contains(aud) && !"".equals(aud.trim())) {
						audiences.add(aud);
					}
				}
			}
			Collections.sort(audiences);
			return audiences;
		} else if (orderState == 3 && topicFilter == null) {
			showEvents = false;
			qp.addSelectColumns(new String[] {"eventTopic"});
			List<AppInfo> apps = appRepository.queryList(qp);
			ArrayList<String> topics = new ArrayList<String>();

			Iterator<AppInfo> iterator = apps.iterator();
			while (iterator.hasNext()) {
				AppInfo cur = iterator.next();
				// The topic field uses the same "@@@" separation and blank and duplicate handling
				// as audiences.
				String[] parts = cur.getEventTopic().split("@@@");
				for (String topic : parts) {
					if (!topics.contains(topic) && !"".equals(topic.trim())) {
						topics.add(topic);
					}
				}
			}
			Collections.sort(topics);
			return topics;
		} else {
			// The event list always excludes rows whose skipEvent is "0"-mismatched, and state 5
			// also requires loggedIn.
			qp.addEquals("skipEvent", "0");
			if (orderState == 5) {
				qp.addBooleanTrue("loggedIn");
			}
			if (yearFilter != null) {
				// The value is wrapped in % so it matches anywhere in the field, e.g. a year
				// inside a longer date text. A topic "Art" also matches "Arts".
				qp.addContains("eventDate", "%" + yearFilter + "%");
			}
			if (topicFilter != null) {
				qp.addContains("eventTopic", "%" + topicFilter + "%");
			}
			if (audienceFilter != null) {
				qp.addContains("eventAudience", "%" + audienceFilter + "%");
			}
			qp.addOrderBy("startUnixTimeStamp DESC");
			filteredApps = appRepository.queryList(qp);
			// Collections.sort is stable, so events with equal order values keep the newest-first
			// order from the query.
			Collections.sort(filteredApps, new OrderComparator());
			return filteredApps;
		}
	}

	/**
	 * Sets order type for past events
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View button = group.findViewById(checkedId);
		// The tag is a filter map key. It must parse as an integer, or Integer.valueOf throws
		// NumberFormatException.
		orderState = Integer.valueOf((String) button.getTag());
		// Reset so showResults decides the row type from the new state alone.
		showEvents = false;
		startFilter(filterText);
	}

	/**
	 * Shows either the category list or the events list
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void showResults(List filteredApps) {
		// Filters are cleared once results arrive, so a later query runs unfiltered unless a click
		// sets a filter again.
		clearFilters();
		// States 1 and 5 always list events. Other states list events only when showEvents was set
		// by the category list before.
		if (orderState == 1 || orderState == 5 || showEvents) {
			adapter = new ESListableAdapter(this, R.layout.listable_container_row, filteredApps, sortOrder, imageLoader, displayOptions);
			if (filteredApps.size() == 1) {
			}
		} else {
			// Marks that a category list is shown, so the results after a category click use event
			// rows and back can return here.
			showEvents = true;
			adapter = new ArrayAdapter(this, R.layout.menu_list_row, R.id.list_content, filteredApps);
		}
		setListAdapter(adapter);
	}

	/**
	 * Open settings screen
	 * @param v the View context that was clicked
	 */
		public void gotoSettings(View v) {
		Navigator.openSettings(this, 1);
	}

	/**
	 * Sets title and escribe banner
	 */
		@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarWithTitle(getConferenceContext());
		// Uses the bucket after blanking, so "Other Events" falls back to the repository title
		// here, unlike the screen title.
		if (StringUtils.hasText(bucket)) {
			actionBar.setTitle(bucket);
		} else {
			actionBar.setTitle(containerInfo.getTitle());
		}
		BannerViewFactory bannerFactory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader);
		BannerImageLoader b = bannerFactory.createBannerView("Event");
		addBanner(b);
	}

	/**
	 * Compares apps by their order, descending
	 *
	 */
		public static final class OrderComparator implements Comparator<Object> {
		@Override
		public final int compare(Object arg0, Object arg1) {
			AppInfo a0 = (AppInfo) arg0;
			AppInfo a1 = (AppInfo) arg1;
			// Arguments are swapped for descending order. Orders compare as text, ignoring case,
			// so "2" comes before "10". A null order throws NullPointerException.
			return a1.getOrder().compareToIgnoreCase(a0.getOrder());
		}
	}
}
