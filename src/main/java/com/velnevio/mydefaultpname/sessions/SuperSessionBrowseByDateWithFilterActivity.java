/*
 * Lists the event's sessions for one day, grouped under super-session headers, with date buttons
 * in the footer and a name search. The first filterItems call loads and caches every dated session
 * of the event; each later call narrows that cache by selectedDate and the search text. On the
 * first showResults, the footer's date buttons are built from the cache and the first result's
 * date becomes the selection. After that, SuperSessionFilterListener sets selectedDate and reruns
 * the filter. Each showResults builds a new adapter and recomputes the section headers.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSearchParams;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.NoOpBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.SectionSource;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SuperSessionBrowseByDateWithFilterActivity extends BaseRecyclerActivity<SessionData>
{
    /* package */ volatile String selectedDate;

	private RecyclerViewAdapter<SessionData> adapter = null;

	/**
	 * The list currently shown; onItemClick indexes into it, so it must stay the same list that
	 * was given to the adapter.
	 */
	private List<SessionData> sessions;
	private SessionDataStore sessionStore;
	/**
	 * Every dated session of the event, loaded once by filterItems and reused afterwards, so later
	 * database changes don't appear in this activity instance.
	 */
	private volatile List<SessionData> cachedSessions;

	private ViewBinder<SessionData, TextView> titleBinder;
	private ViewBinder<SessionData, ImageView> imageBinder;
	private ViewBinder<SessionData, TextView> textBinder;
	private AdapterBuilder<SessionData> recyclerBuilder;

	@BindView(R.id.filter_footer)
	RelativeLayout filterFooter = null;
	@BindView(R.id.footer_filter_group)
	RadioGroup filterRadioGroup = null;

	private PresentationSettings presentationSettings;
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();

    /**
     * headerDecoration shows super-session labels; stickyHeaderDecoration shows time sections and
     * is used only when the super-session time display mode is 2.
     */
    private SectionDecoration headerDecoration = null;
    private SectionDecoration stickyHeaderDecoration = null;

	private Bundle intentExtras;
	private PresentationSearchParams presentationLoader;

	/**
	 * True until the first showResults, which builds the date footer and picks the initial date.
	 */
	private boolean firstLoad = true;
	private RadioGroup.OnCheckedChangeListener filterListener = new SuperSessionFilterListener(this);

	@Override
	protected final int getLayoutId()
	{
	  return R.layout.top_filter_recycler_search;
	}

	/**
	 * Wraps the extras under "bundle", the key onCreate reads them back from.
	 */
	public static Intent createIntent(Context context, Bundle extras) {
	  Intent intent = new Intent(context, SuperSessionBrowseByDateWithFilterActivity.class);
	  intent.putExtra("bundle", extras);
	  return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  // The screen still opens while event info is downloading; the toast only warns, and loading
	  // continues either way.
	  if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {// Event info is not downloaded yet
	    Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
	  }

	  presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
	  setLayoutManager(new LinearLayoutManager(this));

	  int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);
      // This one is sticky and padded by twice the header height; the time decoration below is
      // non-sticky, uses the nav colors and is padded by one header height.
      headerDecoration = new SectionDecoration.SectionDecorationBuilder(headerHeight)
        .setSticky(true)
        .setHeaderPadding(headerHeight * 2).build();

      stickyHeaderDecoration = new SectionDecoration.SectionDecorationBuilder(headerHeight)
        .setSticky(false)
        .setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()))
        .setBackgroundColor(Color.parseColor(getConfigInfo().getNavBgColor()))
        .setHeaderPadding(headerHeight).build();

	  // the sticky headers show the sessions' times, which only display mode 2 gives them
	  if (presentationSettings.getSuperSessionTimeDisplayMode() == 2) {
	    getRecyclerView().addItemDecoration(stickyHeaderDecoration);
	  }
	  // Added after the time decoration, so RecyclerView draws it after that one.
	  getRecyclerView().addItemDecoration(headerDecoration);

	  sessionStore = new SessionDataStore(getApplicationContext(), getConferenceContext());
	  titleBinder = new SessionNameBinder(presentationSettings.getNumSuperSessionLines());

	  // Mode 0 leaves the subhead unbound through NoOpBinder; any other mode binds row times
	  // through SessionTimeBinder.
	  if (presentationSettings.getSuperSessionTimeDisplayMode() == 0) {
	    textBinder = new NoOpBinder<>();
	  } else {
	    textBinder = new SessionTimeBinder();
	  }

	  imageBinder = new PlaceholderImageBinder(imageLoader, imageOptions);
	  recyclerBuilder = new AdapterBuilder<SessionData>()
        .setTitleBinder(titleBinder)
        .setItemClickListener(this)
        .setSubheadBinder(textBinder)
        .setContinuableBinder(imageBinder)
        .setLayoutId(R.layout.super_session_recycler_row);

	  // The extras are kept because onItemClick adds the chosen session to this same Bundle before
	  // opening the presentation search.
	  intentExtras = getIntent().getBundleExtra("bundle");
	  presentationLoader = new PresentationSearchParams(intentExtras);
	  presentationLoader.readBundle();
	}

	@Override
	public final boolean hasBookmarkFilter() {
	  return true;
	}
	@Override
	public final boolean hasSearchBox()
	{
	  return true;
	}

	@Override
	public final List<SessionData> filterItems(CharSequence charSequence) {
		// Loaded only on the first call: sessions of this event with a non-empty date, ordered by
		// super-session order, then start time, then name. That order carries through to both the
		// footer and the list.
		if (cachedSessions == null) {
			QueryParams query = new QueryParams();
			query.addEquals("appEventID", getConferenceContext().getEventId());
			query.addNotEquals("date", "");
			query.addOrderBy("ssOrder").addOrderBy("sessionTimeStartUnixTime").addOrderBy("sessionName");
			cachedSessions = sessionStore.queryList(query);
		}

		List<SessionData> filtered = new ArrayList<>(cachedSessions.size());
		// With no selected date, every cached session passes on to the name filter.
		if (StringUtils.hasText(selectedDate)) {
			for (int i = 0; i < cachedSessions.size(); i++) {
				SessionData session = cachedSessions.get(i);
				if (StringUtils.hasText(selectedDate) && selectedDate.equals(session.getDate()))
					filtered.add(session);
			}
		} else {
			filtered.addAll(cachedSessions);
		}

		// The name match is a case-insensitive substring test; the query "key" keeps "Keynote" but
		// drops "Opening".
		if (StringUtils.hasText(charSequence)) {
			List<SessionData> subfiltered = new ArrayList<>(filtered.size());
			for (int i=0; i<filtered.size(); i++) {
				SessionData session = filtered.get(i);
				if (session.getSessionName().toLowerCase().contains(charSequence.toString().toLowerCase())) {
					subfiltered.add(session);
				}
			}

			filtered = subfiltered;
		}

		return filtered;
	}

	@Override
	public final void showResults(List<SessionData> items) {
		sessions = items;
		if (firstLoad) {
			firstLoad = false;
			// Date options come from the full cache, not from items, so every day gets a button
			// even when the current results are narrowed.
			List<SessionData> candidates = cachedSessions;

			LinkedHashMap<String, String> options = new LinkedHashMap<>();
			PresentationSettings settings = getConfigInfo().getEventJson().getPresentationSettings();
			UtcOffsetConverter converter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));

			// Large screens use the presentation day format, phones use the phone day format.
			SimpleDateFormat dayFormat = (AppHelper.isLargeScreen(this)) ?
                    new SimpleDateFormat(settings.getPresDayFormat(), Locale.getDefault()) :
                    new SimpleDateFormat(settings.getPresDayPhoneFormat(), Locale.getDefault());

			// One Calendar is reused for every session and reset by setTimeInMillis on each pass.
			Calendar time = Calendar.getInstance();

			for (int i = 0; i < candidates.size(); i++) {
				SessionData session = candidates.get(i);

				// Start times are stored as numeric strings; Long.parseLong throws
				// NumberFormatException on anything else, and this loop doesn't catch it.
				long timestamp = Long.parseLong(session.getSessionTimeStartUnixTime());
				long adjusted = converter.secondsToAdjustedMillis(timestamp);
				time.setTimeInMillis(adjusted);

				// The map keeps dates in the order first seen and skips undated sessions. A later
				// session with an already-seen date replaces the label but keeps its position, so
				// dates A, B, A give buttons A then B.
				if (StringUtils.hasText(session.getDate()))
					options.put(session.getDate(), dayFormat.format(time.getTime()));
			}

			new FilterFooter.Builder(this)
                .setStyle(getConfigInfo().getHomeScreenVersion())
			    .setPrimaryColor(getConfigInfo().getNavFgColor())
                .setSecondaryColor(getConfigInfo().getNavBgColor())
                .setCheckedChangeListener(filterListener)
                .setOptions(options).build().populate(filterFooter, filterRadioGroup);

			// The first load opens on the first result's date rather than on every session; with
			// no results, nothing is selected.
			if (items.size() > 0) {
				selectedDate = items.get(0).getDate();
				sessions = filterByDate(items, selectedDate);
			} else {
				sessions = items;
			}
		} else {
			sessions = items;
		}

		// A new adapter is built on every call instead of updating the old one.
		adapter = recyclerBuilder.setItems(sessions).build(this);
		getRecyclerView().setAdapter(adapter);

		// Sections are recomputed from the list just shown, so header positions match the
		// adapter's rows.
		SectionBuilder<SessionData> sectionBuilder = new SectionBuilder<>(sessions, new SuperSessionLabelProvider(this));
		headerDecoration.setSections(sectionBuilder.getSections());

		// Time sections are computed only in mode 2, the only mode in which onCreate added that
		// decoration.
		if (2 == getConfigInfo().getEventJson().getPresentationSettings().getSuperSessionTimeDisplayMode()) {
			SectionSource sessionSectionSource = new SessionHeaderProvider(sessions);
			stickyHeaderDecoration.setSections(sessionSectionSource.getSections());
		}
	}

	private static List<SessionData> filterByDate(List<SessionData> input, String date) {
		// input.size() / 5 is only an initial capacity; the list grows as needed.
		List<SessionData> filtered = new ArrayList<>(input.size() / 5);
		for (int i=0; i<input.size(); i++) {
			SessionData session = input.get(i);
			if (date.equals(session.getDate())) {
				filtered.add(session);
			}
		}

		return filtered;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		// position indexes sessions, which holds the same list that was given to the adapter.
		SessionData session = sessions.get(position);
		// The session's id and name and search option 9 go into intentExtras itself, not a copy,
		// so each click overwrites the previous click's values.
		Bundle bundle = intentExtras;
		bundle.putInt("searchOption", 9);
		bundle.putString("sessionId", session.getSessionID());
		bundle.putString("sessionName", session.getSessionName());

		Navigator.openPresentationSearch(this, bundle);
	}

    @Override
    protected final void setupActionBar() {
        // The title comes from the event's search-by-day label, and a "Presentations" banner is
        // added.
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());
        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
                .createBannerView("Presentations"));
    }
}
