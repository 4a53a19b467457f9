/*
 * Screen for the user's plan. Presentations and personal meetings for the current event are merged
 * into one sorted list of ScheduleItems, with text search and a day filter offered in a
 * radio-group footer. filterItems loads both sources once per resume into allItems and records day
 * labels, then narrows the list by query or bookmark state and by the selected day key.
 * showResults rebuilds the adapter and section headers and builds the footer once. A first
 * creation or pull-to-refresh requests download type 26, and the matching DownloadSucceededEvent
 * is consumed here and answered with ScheduleSearchRefreshTask on the UI thread.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.footer.FilterFooter;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.BookmarkToggleFactory;
import com.velnevio.mydefaultpname.presentations.PresentationBookmarkFactory;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationSearchFilter;
import com.velnevio.mydefaultpname.presentations.PresentationSyncer;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameFactory;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameStrategy;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MyScheduleSearchActivity extends BaseRecyclerActivity<ScheduleItem> implements
    SwipeRefreshLayout.OnRefreshListener,
    RadioGroup.OnCheckedChangeListener {

    /**
     * Used only on the first load while the event is running, to turn today's date into the day
     * filter. That filter selects items only if their key, the getDateNoYear text, is written the
     * same way.
     */
    private static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d");

    /**
     * 20 seconds.
     */
    private static final long REFRESH_INTERVAL_MS = TimeUnit.SECONDS.toMillis(20);

    /**
     * Set in onCreate when a download is requested and restored from saved state. onRefresh
     * measures the 20 second throttle from it.
     */
    private long refreshTime;
    private EventJson eventJson;

    public static Intent createIntent(final Context context) {
        return new Intent(context, MyScheduleSearchActivity.class);
    }

    /**
     * Shared by every instance. The thumbnail binder and the bookmark click listener both load
     * images with memory and disk caching and EXIF orientation.
     */
    protected static ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder()
        .setCacheInMemory(true)
        .setCacheOnDisk(true)
        .setConsiderExif()
        .build();

    /**
     * True until the first filterItems call, which is the only call that can set today's day
     * filter.
     */
    private volatile boolean firstLoad = true;
    private PresentationRepository presentationLoader;
    private MeetingDataStore meetingLoader;
    private ExtraDelimitedText labelHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presentationLoader = new PresentationRepository(getApplicationContext(), getConferenceContext());

        meetingLoader = new MeetingDataStore(getApplicationContext());

        // Part 6 of the configured labels text supplies the prefix for room and location
        // subtitles.
        labelHelper = new ExtraDelimitedText(getConfigInfo().getLabels());

        TextView addMeetingTv = (TextView) findViewById(R.id.add_meeting_tv);
        // The add-meeting bar takes the navigation background and text colors only when they are
        // configured. Color.parseColor throws on a malformed value.
        if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavBgColor())) {
            addMeetingTv.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
        }
        if (getConfigInfo() != null && StringUtils.hasText(getConfigInfo().getNavFgColor())) {
            addMeetingTv.setTextColor(Color.parseColor(getConfigInfo().getNavFgColor()));
        }
        eventJson = getConfigInfo().getEventJson();
        // Clicks on the add-meeting bar go to ScheduleSearchClickListener with this activity.
        addMeetingTv.setOnClickListener(new ScheduleSearchClickListener(this));

        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeRefresh.setOnRefreshListener(this);

        // Downloads only on a fresh creation. After recreation, refreshTime comes back through
        // onRestoreInstanceState instead.
        if (savedInstanceState == null) {
            Navigator.startRetrieveData(getConferenceContext().getEventId(), 26);
            refreshTime = System.currentTimeMillis();
        }

        setLayoutManager(new LinearLayoutManager(this));
        getRecyclerView().setLayoutManager(getLayoutManager());

        // The header height comes from a dimension resource. The sections it draws are assigned in
        // showResults.
        headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
        getRecyclerView().addItemDecoration(headerDecoration);
    }

    @Override
    protected void onResume() {
        //set to null so allItems will be reloaded
        allItems = null;

        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored so the refresh throttle still applies after the activity is recreated.
        savedInstanceState.putLong("refreshTime", refreshTime);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            refreshTime = savedInstanceState.getLong("refreshTime");
        }
    }

    @Override
    public final boolean hasSearchBox() {
        return true;
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    /**
     * Maps an item key to its display label for the footer options. LinkedHashMap keeps "All"
     * first and then the days in sorted item order, and a repeated key keeps one entry. Entries
     * from earlier loads stay, since nothing here clears the map.
     */
    private volatile Map<String, String> dayLabels = new LinkedHashMap<>();
    private SectionDecoration headerDecoration = null;
    /**
     * Set on the first load when the event is in progress. showResults uses it once to preselect
     * the footer option and then clears it.
     */
    private String currentDayLabel;

    /**
     * Rebuilds the visible list from cached data. allItems is reloaded only when null (initially
     * or after onResume). Then either search matches or bookmarked presentations plus meetings are
     * taken, narrowed to filterTag's day when one is set, and sorted.
     */
    @Override
    public final List<ScheduleItem> filterItems(final CharSequence query) {
        QueryParams params = new QueryParams();
        Calendar cal = Calendar.getInstance();
        List<ScheduleItem> results = new ArrayList<>();

        //get the list of all items
        if (allItems == null) {
            // Both queries restrict rows to the current account's appEventID. The params are
            // cleared and refilled so the meeting query gets the same single condition.
            params.addEquals("appEventID", EventScribeApplication.getAccountDetails()
                .getAppEventID());
            presentationData = presentationLoader.queryList(params);

            params.clear();
            params.addEquals("appEventID", EventScribeApplication.getAccountDetails()
                .getAppEventID());
            meetingDataList = meetingLoader.queryList(params);

            // The raw presentationData and meetingDataList are kept as fields because text search
            // filters them rather than allItems.
            allItems = new ArrayList<>(meetingDataList.size() + presentationData.size());
            allItems.addAll(presentationsToItems(presentationData));
            allItems.addAll(meetingsToItems(meetingDataList, cal));
            Collections.sort(allItems);

            // "All" is put first so it heads the footer options. onCheckedChanged turns it back
            // into no day filter.
            dayLabels.put("All", "All");

            // The UTC offset comes from the config as an integer string. A non-numeric value
            // throws NumberFormatException.
            UtcOffsetConverter uto = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));

            final SimpleDateFormat dateFormat;
            // Large screens use the event's MyPlanDayFormat, phones use MyPlanDayPhoneFormat, both
            // in the default locale.
            if (AppHelper.isLargeScreen(this)) {
                dateFormat = new SimpleDateFormat(
                    eventJson.getPresentationSettings()
                        .getMyPlanDayFormat(),
                    Locale.getDefault());
            } else {
                dateFormat = new SimpleDateFormat(
                    eventJson.getPresentationSettings()
                        .getMyPlanDayPhoneFormat(),
                    Locale.getDefault());
            }

            for (int i = 0; i < allItems.size(); i++) {
                ScheduleItem item = allItems.get(i);
                // Each item's start time string is read as seconds and shifted by the offset to
                // milliseconds. The item's key is then mapped to that day's formatted label.
                cal.setTimeInMillis(uto.secondsToAdjustedMillis(Long.parseLong(item.getStartTime())));
                dayLabels.put(item.getKey(), dateFormat.format(cal.getTime()));
            }
        }

        // Search runs over every loaded presentation, not only bookmarked ones. Every meeting is
        // searched too.
        if (StringUtils.hasText(query)) {
            List<PresentationData> filteredPresentations = presentationFilter.filter(presentationData, query);
            List<MeetingData> filteredMeetings = meetingFilter.filter(meetingDataList, query);
            results.addAll(presentationsToItems(filteredPresentations));
            results.addAll(meetingsToItems(filteredMeetings, cal));
        } else {
            // Without a query, only bookmarked presentations and all meetings are shown.
            results.addAll(filterBookmarked(allItems));
        }

        if (firstLoad) {
            // The day filter starts at today only if the event is going on. Otherwise no day is
            // preselected.
            if (getAppInfo().isCurrentlyGoingOn()) {
                Calendar today = Calendar.getInstance();
                currentDayLabel = DATE_FORMAT.format(today.getTime());
                filterTag = currentDayLabel;
            }

            firstLoad = false;
        }

        // A null or empty filterTag means all days. Otherwise items are kept only when their key
        // equals the tag. The results.size() / 3 capacity is only an initial size.
        if (StringUtils.hasText(filterTag)) {
            List<ScheduleItem> filteredByDate = new ArrayList<>(results.size() / 3);
            for (int i = 0; i < results.size(); i++) {
                ScheduleItem presentationItem = results.get(i);
                if (filterTag.equals(presentationItem.getKey())) {
                    filteredByDate.add(presentationItem);
                }
            }

            results = filteredByDate;
        }

        // Sorted again because the search branch appends presentations and meetings without
        // ordering them.
        Collections.sort(results);

        return results;
    }

    private PresentationSearchFilter presentationFilter = new PresentationSearchFilter();
    private MeetingSearchFilter meetingFilter = new MeetingSearchFilter();
    private List<PresentationData> presentationData = null;
    private List<MeetingData> meetingDataList = null;

    /**
     * Selectable items are the presentation rows and are kept only when bookmarked. Non-selectable
     * items, the meeting rows, are always kept.
     */
    private static List<ScheduleItem> filterBookmarked(List<ScheduleItem> items) {
        List<ScheduleItem> bookmarked = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            ScheduleItem item = items.get(i);
            if (item.isSelectable()) {
                PresentationData presentation = item.getPresentation();
                if (presentation.isBookmarked()) {
                    bookmarked.add(item);
                }
            } else {
                bookmarked.add(item);
            }
        }

        return bookmarked;
    }

    /**
     * Turns presentations into selectable rows. Each row's label is the presentation id used by
     * onItemClick, and its key is the date without year used for day grouping and filtering.
     */
    private List<ScheduleItem> presentationsToItems(List<PresentationData> presentations) {
        List<ScheduleItem> items = new ArrayList<>(presentations.size());

        // Built once per call from the account's event and client ids and the configured slide
        // format, then reused for every thumbnail URL.
        FileNameStrategy fileNames = new FileNameFactory(EventScribeApplication.getAccountDetails()
            .getAccountEventID(), EventScribeApplication.getAccountDetails()
            .getAccountClientID()).create(getConfigInfo().getSlideFmt());

        for (int i = 0; i < presentations.size(); i++) {
            PresentationData presentation = presentations.get(i);
            ScheduleItem.ScheduleItemBuilder builder = new ScheduleItem.ScheduleItemBuilder();
            builder.withLabel(presentation.getId())
                .withSelectable()
                .withStartTime(presentation.getStartUNIX())
                .withTitle(String.format("%s, %s - %s",
                    presentation.getDateNoYear(),
                    presentation.getStart(),
                    presentation.getEnd()))
                .withPosition(R.drawable.gemiconstaryellow)
                .withDescription(presentation.getTitle())
                .withPresentation(presentation)
                .withKey(presentation.getDateNoYear());

            // The subtitle is built only when a room is set, so authors alone produce no notes.
            // With room "A1" and authors "<b>Panel</b>", it reads label, ": A1: ", then "Panel"
            // with the markup removed by Html.fromHtml.
            if (StringUtils.hasText(presentation.getRoom())) {
                StringBuilder subtitle = new StringBuilder();
                if (StringUtils.hasText(presentation.getRoom())) {
                    subtitle.append(labelHelper.getPart(6))
                        .append(": ")
                        .append(presentation.getRoom());
                }
                if (StringUtils.hasText(presentation.getAuthorsDisplay())) {
                    if (StringUtils.hasText(presentation.getRoom())) {
                        subtitle.append(": ");
                    }
                    subtitle.append(Html.fromHtml(presentation.getAuthorsDisplay()));
                }
                if (subtitle.length() > 0) {
                    builder.withNotes(subtitle.toString());
                }
            }

            // A thumbnail URL is attached only for presentations with slides. Other rows leave the
            // image unset.
            if (presentation.hasSlides()) {
                builder.withImageUrl(presentation.getThumbnailUrl(fileNames));
            }

            items.add(builder.build());
        }

        return items;
    }

    /**
     * Turns meetings into non-selectable rows. onItemClick therefore opens them in
     * MeetingActivity, and filterBookmarked always keeps them. The label is the meeting id as
     * text, and the time span and day key are computed against the given calendar.
     */
    private List<ScheduleItem> meetingsToItems(List<MeetingData> meetingDataList, Calendar now) {
        List<ScheduleItem> items = new ArrayList<>(meetingDataList.size());
        UtcOffsetConverter converter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));

        for (int i = 0; i < meetingDataList.size(); i++) {
            MeetingData meeting = meetingDataList.get(i);
            ScheduleItem.ScheduleItemBuilder builder = new ScheduleItem.ScheduleItemBuilder();
            builder.withLabel(meeting.getId() + "")
                .withPosition(R.drawable.user_meeting)
                .withStartTime(meeting.getStartUnix(converter))
                .withTitle(meeting.getDisplayTimeSpan(now))
                .withMeeting(meeting)
                .withKey(meeting.getDateNoYear(now))
                .withDescription(meeting.getTitle());
            // Notes hold only the location, with the same labels part 6 prefix as presentation
            // rooms. Meetings without a location get no notes.
            if (StringUtils.hasText(meeting.getLocation())) {
                StringBuilder subtitle = new StringBuilder();
                if (StringUtils.hasText(meeting.getLocation())) {
                    subtitle.append(labelHelper.getPart(6))
                        .append(": ")
                        .append(meeting.getLocation());
                }
                if (subtitle.length() > 0) {
                    builder.withNotes(subtitle.toString());
                }
            }
            items.add(builder.build());
        }

        return items;
    }

    /**
     * The list last handed to showResults. onItemClick indexes it by adapter position, so it must
     * match what the adapter shows.
     */
    private List<ScheduleItem> searchResults;

    /**
     * Builds a new adapter for every result set and wires the title, subheading, thumbnail and
     * bookmark binders. Bookmark taps go through a factory chain that toggles the bookmark in the
     * repository and syncs it via SyncDataDao.
     */
    @Override
    public final void showResults(List<ScheduleItem> results) {
        this.searchResults = results;

        ScheduleTextBinder titleBinder = new ScheduleTextBinder();

        BookmarkIconBinder bookmarkedBinder = new BookmarkIconBinder(imageLoader,
            new BookmarkClickListener<>(
                new PresentationBookmarkFactory(getConferenceContext(),
                    new BookmarkToggleFactory(presentationLoader,
                        new PresentationSyncer(getApplicationContext(),
                            new SyncDataDao(getApplicationContext(),
                                getConferenceContext())))),
                imageLoader,
                imageOptions));

        ScheduleHtmlTextBinder subheadingBinder = new ScheduleHtmlTextBinder();

        AdapterBuilder<ScheduleItem> builder = new AdapterBuilder<ScheduleItem>().setItems(results)
            .setTitleBinder(titleBinder)
            .setItemClickListener(this)
            .setLayoutId(R.layout.my_schedule_listable_row)
            .setSubheadBinder(subheadingBinder)
            .setThumbnailBinder(new ScheduleImageBinder(imageLoader, imageOptions))
            .setBookmarkedBinder(bookmarkedBinder);

        adapter = builder.build(this);

        getRecyclerView().setAdapter(adapter);

        // Section headers are recomputed from the same results the adapter shows, so headers and
        // rows stay aligned.
        headerDecoration.setSections(new SectionBuilder(results, new ScheduleSearchTextProvider(this)).getSections());

        // The footer is built only once, from the dayLabels present at that moment. Day options
        // are not rebuilt on later loads.
        if (showFilterOnLoad) {
            showFilterOnLoad = false;

            FilterFooter.Builder filterBuilder = new FilterFooter.Builder(this).setStyle(getConfigInfo().getHomeScreenVersion())
                .setPrimaryColor(getConfigInfo().getNavFgColor())
                .setSecondaryColor(getConfigInfo().getNavBgColor())
                .setCheckedChangeListener(this)
                .setOptions(dayLabels);
            // Preselects today's option chosen on the first load, then clears it so later rebuilds
            // do not reselect it.
            if (StringUtils.hasText(currentDayLabel)) {
                filterBuilder.setSelectedValue(currentDayLabel);
                currentDayLabel = null;
            }

            FilterFooter footer = filterBuilder.build();
            footer.populate(filterFooter, filterRadioGroup);
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());

        actionBar.setTitle(getConfigInfo().getLabelMyPlan());

        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Default"));
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.my_schedule_search;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position comes from the current searchResults. Presentations open by their id, and
        // meetings open MeetingActivity with the meeting id text.
        ScheduleItem item = searchResults.get(position);
        if (item.isSelectable()) {
            Navigator.openPresentation(this, item.getLabel());
        } else {
            MeetingActivity.launch(this, item.getLabel());
        }
    }

    @BindView(R.id.filter_footer) RelativeLayout filterFooter = null;
    @BindView(R.id.footer_filter_group) RadioGroup filterRadioGroup = null;
    SwipeRefreshLayout swipeRefresh = null;
    List<ScheduleItem> allItems = null;
    boolean showFilterOnLoad = true;
    private RecyclerViewAdapter adapter = null;
    private volatile String filterTag = null;

    /**
     * Skips the download when the last request was within 20 seconds and just stops the spinner.
     * For example, refreshTime 100000 and now 115000 give 15000, which is not above 20000.
     */
    @Override
    public final void onRefresh() {
        if (System.currentTimeMillis() - refreshTime > REFRESH_INTERVAL_MS) {
            Navigator.startRetrieveData(getConferenceContext().getEventId(), 26);
        } else {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onEvent(DownloadSucceededEvent event) {
        // Type 26 is the request this screen makes. Cancelling delivery stops later subscribers
        // from receiving it, and the list refresh is posted to the UI thread.
        if (event.getValue() == 26) {
            de.greenrobot.event.EventBus.getDefault().cancelEventDelivery(event);

            runOnUiThread(new ScheduleSearchRefreshTask(this));
        } else {
            super.onEvent(event);
        }
    }

    /**
     * Each radio button's tag is a day key from dayLabels. Picking "All" clears the day filter.
     * The search text is cleared before the filter is re-run with filterQuery.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View rb = group.findViewById(checkedId);
        filterTag = (String) rb.getTag();

        if (filterTag.equals("All")) {
            filterTag = null;
        }

        clearFilterText();

        applyFilter(filterQuery);
    }

    /**
     * The day footer is hidden while loading and shown again with the content, so it is only
     * usable when rows are visible.
     */
    @Override
    protected final void showLoading() {
        super.showLoading();
        filterFooter.setVisibility(View.INVISIBLE);

    }

    @Override
    protected final void showContent() {
        super.showContent();
        filterFooter.setVisibility(View.VISIBLE);
    }
}
