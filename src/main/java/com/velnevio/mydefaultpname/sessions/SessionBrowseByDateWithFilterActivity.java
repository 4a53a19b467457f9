/*
 * Lists the presentations of one schedule, split into day tabs by a footer of radio buttons and
 * grouped under section headers. onCreate builds the row binders and an AdapterBuilder and reads
 * the schedule codes from the launching Bundle. filterItems loads every matching presentation once
 * into a cache, then narrows it by bookmark state, the selected date and the search text.
 * showResults builds the day footer on its first call, shows the result rows and sets section
 * headers by super-session label or by time range. onResume clears the cache, so coming back to
 * the screen reloads from the repository.
 */
package com.velnevio.mydefaultpname.sessions;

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
import com.velnevio.mydefaultpname.presentations.AudioVisibilityBinder;
import com.velnevio.mydefaultpname.presentations.BookmarkIconBinder;
import com.velnevio.mydefaultpname.presentations.BookmarkToggleFactory;
import com.velnevio.mydefaultpname.presentations.KeywordFilter;
import com.velnevio.mydefaultpname.presentations.PresentationBookmarkFactory;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationSearchFilter;
import com.velnevio.mydefaultpname.presentations.PresentationSearchParams;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.presentations.PresentationSyncer;
import com.velnevio.mydefaultpname.presentations.PresentationThumbnailBinder;
import com.velnevio.mydefaultpname.presentations.PresentationTitleBinder;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.presentations.RoomAuthorBinder;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameFactory;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameStrategy;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.NoOpBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public class SessionBrowseByDateWithFilterActivity extends BaseRecyclerActivity<PresentationData> {

    @BindView(R.id.filter_footer)
    RelativeLayout filterFooter = null;

    @BindView(R.id.footer_filter_group)
    RadioGroup filterRadioGroup = null;

    /**
     * Draws the section headers over the list; showResults gives it new sections each time the
     * rows change.
     */
    private SectionDecoration headerDecoration = null;
    /**
     * Stays true until the first showResults call, which is the only one that builds the footer
     * options and narrows rows to the first result's date.
     */
    private boolean firstLoad = true;

    /**
     * Listens for the footer's day buttons; it is handed to the FilterFooter built in showResults.
     */
    private RadioGroup.OnCheckedChangeListener filterCheckedListener = new SessionFilterListener(this);

    /**
     * Rows the adapter is showing now; onItemClick indexes into this list, so it must stay in step
     * with the adapter.
     */
    private List<PresentationData> displayedPresentations;
    /**
     * Full unfiltered query result, or null when it must be reloaded; volatile so a write in one
     * thread is seen by the next filterItems or showResults call in another.
     */
    private volatile List<PresentationData> cachedPresentations;

    private ViewBinder<PresentationData, TextView> titleBinder;
    private ViewBinder<PresentationData, TextView> headerBinder;
    private ViewBinder<PresentationData, TextView> accessFilter;
    private ViewBinder<PresentationData, ImageView> primaryImageBinder;
    private ViewBinder<PresentationData, ImageView> imageBinder;
    private AdapterBuilder<PresentationData> adapterBuilder;
    private RecyclerViewAdapter recyclerAdapter = null;
    private PresentationRepository presentationQuery;
    private PresentationSettings presentationSettings;
    private PresentationSearchFilter searchFilter;
    private KeywordFilter accessLevel;

    /**
     * The Bundle from the launching Intent; onItemClick adds session keys to this same object
     * before opening a search.
     */
    private Bundle bundle;
    private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();
    private PresentationSearchParams scheduleFilter;
    private FileNameStrategy slideFormatter;

    /**
     * Nests the caller's Bundle under the key "bundle", which onCreate reads back with
     * getBundleExtra.
     */
    public static Intent createIntent(Context context, Bundle bundle) {
        Intent intent = new Intent(context, SessionBrowseByDateWithFilterActivity.class);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.top_filter_recycler_search;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a warning; the screen still loads with whatever data is present.
        if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        }
        setLayoutManager(new LinearLayoutManager(this));
        // The decoration gets the header height in pixels so it can leave room for each section
        // header.
        headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);
        presentationQuery = new PresentationRepository(getApplicationContext(), getConferenceContext());
        titleBinder = new PresentationTitleBinder(new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(),
                getConfigInfo().hasPresentationNumbers()));
        SyncDataDao syncDataDao = new SyncDataDao(getApplicationContext(), getConferenceContext());
        // Bookmark icon chain: a click goes through the bookmark factory to a toggle that updates
        // the repository and passes the change to PresentationSyncer.
        primaryImageBinder = new PresentationImageBinder(
                new BookmarkIconBinder(imageLoader, new BookmarkClickListener<PresentationData>(
                        new PresentationBookmarkFactory(getConferenceContext(),
                                new BookmarkToggleFactory(
                                        presentationQuery, new PresentationSyncer(getApplicationContext(), syncDataDao)
                                )
                        ), imageLoader, imageOptions
                ))
                , imageLoader);
        // Slide image file names are built from the account's event and client IDs, in the format
        // named by the config's slide setting.
        slideFormatter = new FileNameFactory(EventScribeApplication.getAccountDetails().getAccountEventID(),
                EventScribeApplication.getAccountDetails().getAccountClientID()).create(getConfigInfo().getSlideFmt());
        imageBinder = new PresentationThumbnailBinder(imageLoader, imageOptions, slideFormatter);

        // The account access level decides, through AudioVisibilityBinder, whether the extra audio
        // view shows on each row.
        accessLevel = new KeywordFilter(EventScribeApplication.getAccountDetails().getAccountAccessLevel());
        accessFilter = new AudioVisibilityBinder(accessLevel);
        presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();

        // Display mode 0 turns the subhead off with a no-op binder; any other value shows room and
        // author text built from the config labels.
        if (presentationSettings.getSuperSessionTimeDisplayMode() == 0) {
            headerBinder = new NoOpBinder<>();
        } else {
            headerBinder = new PresentationTextBinder(new RoomAuthorBinder(
                    new ExtraDelimitedText(getConfigInfo().getLabels())));
        }

        adapterBuilder = new AdapterBuilder<PresentationData>()
                .setTitleBinder(titleBinder)
                .setItemClickListener(this)
                .setThumbnailBinder(imageBinder)
                .setBookmarkedBinder(primaryImageBinder)
                .setExtraBinder(accessFilter)
                .setSubheadBinder(headerBinder)
                .setLayoutId(R.layout.presentation_recycler_row);

        bundle = getIntent().getBundleExtra("bundle");
        // Reads the schedule codes from the launch Bundle once; filterItems uses them each time
        // the cache is reloaded.
        scheduleFilter = new PresentationSearchParams(bundle);
        scheduleFilter.readBundle();

        searchFilter = new PresentationSearchFilter();
    }

    @Override
    protected void onResume() {
        // Dropping the cache before super.onResume makes the next filtering pass query the
        // repository again, so bookmark changes made elsewhere are picked up.
        cachedPresentations = null;

        super.onResume();
    }

    @Override
    public final boolean hasSearchBox() {
        return true;
    }

    /**
     * Date picked in the footer, compared as the raw date string; null or empty means all dates.
     * It is volatile and package-visible, so other classes in this package can set it.
     */
    volatile String dateField;

    @Override
    public final List<PresentationData> filterItems(CharSequence constraint) {
        // The app event ID always limits the query; scheduleCodeApp and scheduleCode2 are added
        // only when they hold text.
        HashMap<String, String> conditionalCols = new HashMap<>();
        conditionalCols.put("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        if (cachedPresentations == null) {
            try {
                String scheduleCodeApp = scheduleFilter.getScheduleCodeApp();
                if (StringUtils.hasText(scheduleCodeApp)) {
                    conditionalCols.put("scheduleCodeApp", scheduleCodeApp);
                }
                String scheduleCode2 = scheduleFilter.getScheduleCode2();
                if (StringUtils.hasText(scheduleCode2)) {
                    conditionalCols.put("scheduleCode2", scheduleCode2);
                }

                // Null first argument and the day-sorting setting come from config; the result is
                // flattened to one list of presentations.
                cachedPresentations = presentationQuery.getSessionGroups(
                        null,
                        getConfigInfo().getByDaySorting(), getConferenceContext(),
                        conditionalCols
                ).getPresentationData();
            } catch (SQLException ignore) {
                // On a database error the cache stays null, so the next call tries the query
                // again.
                return Collections.emptyList();
            }
        }
        List<PresentationData> afterBookmarkedAndDateFilter = new ArrayList<>(cachedPresentations.size());
        // Copies rows only when a bookmark or date filter is on; with neither, the whole cache is
        // copied below.
        if (bookmarkFilterActive || StringUtils.hasText(dateField)) {
            for (int i = 0; i < cachedPresentations.size(); i++) {
                PresentationData presentation = cachedPresentations.get(i);
                // A row must pass both filters when both are on. Example: bookmark filter on and
                // date "June 3" keeps only bookmarked rows dated "June 3"; with no date set, it
                // keeps every bookmarked row.
                if (bookmarkFilterActive && !presentation.isBookmarked()) {
                    continue;
                } else if (!StringUtils.hasText(dateField) || dateField.equals(presentation.getDate())) {
                    afterBookmarkedAndDateFilter.add(presentation);
                }
            }

        } else {
            afterBookmarkedAndDateFilter.addAll(cachedPresentations);
        }
        // The text search runs last, on a copy, so the cache itself is never narrowed.
        return searchFilter.filter(afterBookmarkedAndDateFilter, constraint);
    }

    @Override
    public final void showResults(List<PresentationData> results) {
        displayedPresentations = results;

        if (firstLoad) {
            firstLoad = false;

            // Footer options come from the full cache, not from results, so every day shows a tab
            // even when the search text hides some rows.
            List<PresentationData> all = cachedPresentations;
            LinkedHashMap<String, String> options = new LinkedHashMap<>();
            PresentationSettings presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
            // The UTC offset from config is parsed as an int; Integer.parseInt throws
            // NumberFormatException if it is not a whole number.
            UtcOffsetConverter utcConverter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));
            // Large screens use the day format and phones use the shorter phone format.
            final SimpleDateFormat fmt = AppHelper.isLargeScreen(this) ?
                    new SimpleDateFormat(presentationSettings.getPresDayFormat(), Locale.getDefault()) :
                    new SimpleDateFormat(presentationSettings.getPresDayPhoneFormat(), Locale.getDefault());
            Calendar cal = Calendar.getInstance();

            PresentationData presentationData;
            for (int i = 0; i < all.size(); i++) {
                presentationData = all.get(i);
                // Start time is in Unix seconds; the converter moves it by the event's UTC offset
                // and turns it into milliseconds for the Calendar.
                cal.setTimeInMillis(utcConverter.secondsToAdjustedMillis(Long.parseLong(presentationData.getStartUNIX())));
                if (StringUtils.hasText(presentationData.getDate())) {
                    // The raw date is the key and the formatted day is the label. LinkedHashMap
                    // keeps the order in which each date first appears; later rows with the same
                    // date only replace the label, not its place.
                    options.put(presentationData.getDate(), fmt.format(cal.getTime()));
                }
            }
            FilterFooter filter = new FilterFooter.Builder(this)
                    .setStyle(getConfigInfo().getHomeScreenVersion())
                    .setPrimaryColor(getAppInfo().getNavFgColor())
                    .setSecondaryColor(getAppInfo().getNavBgColor())
                    .setCheckedChangeListener(filterCheckedListener)
                    .setOptions(options)
                    .build();
            filter.populate(filterFooter, filterRadioGroup);

            // On first load only rows matching the first result's date are shown. Example: results
            // dated "June 3", "June 3", "June 4" show the two "June 3" rows.
            if (results.size() > 0) {
                List<PresentationData> afterDateFilter = filterByDate(results, results.get(0).getDate());
                displayedPresentations = afterDateFilter;
            } else {
                displayedPresentations = results;
            }

        } else {
            displayedPresentations = results;
        }
        // A new adapter is built on every call, so row positions always match
        // displayedPresentations.
        recyclerAdapter = adapterBuilder.setItems(displayedPresentations).build(this);
        getRecyclerView().setAdapter(recyclerAdapter);
        SectionBuilder<PresentationData> builder;
        // With super sessions, headers come from session labels; without them, from session time
        // ranges.
        if (getConfigInfo().hasSuperSessions()) {
            builder = new SectionBuilder<>(displayedPresentations, new SessionLabelProvider(this));
        } else {
            builder = new SectionBuilder<>(displayedPresentations, new SessionTimeRangeProvider(this));
        }
        headerDecoration.setSections(builder.getSections());


    }

    /**
     * Keeps the rows whose date equals date exactly; date must not be null. The capacity
     * all.size() / 5 is only a starting size and the list grows as needed, e.g. 10 rows start at
     * capacity 2.
     */
    private static List<PresentationData> filterByDate(List<PresentationData> all, String date) {
        List<PresentationData> filteredResults = new ArrayList<>(all.size() / 5);

        PresentationData presentationData;
        for (int i = 0; i < all.size(); i++) {
            presentationData = all.get(i);
            if (date.equals(presentationData.getDate())) {
                filteredResults.add(presentationData);
            }
        }

        return filteredResults;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        PresentationData presentation = displayedPresentations.get(position);
        // A row with no presentation ID stands for a whole session, so it opens a presentation
        // search for that session instead of one presentation.
        if (presentation.getId() == null) {
            // represents a session
            bundle.putInt("searchOption", 9);
            bundle.putString("sessionId", presentation.getSessionID());
            bundle.putString("date", presentation.getDate());
            bundle.putString("sessionName", presentation.getTitle());
            Navigator.openPresentationSearch(this, bundle);
        } else {
            Navigator.openPresentation(this, presentation.getId());
        }
    }

    @Override
    protected final void setupActionBar() {
        // Uses the same action bar type and by-day label as the day menu screen.
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Presentations"));
    }
}
