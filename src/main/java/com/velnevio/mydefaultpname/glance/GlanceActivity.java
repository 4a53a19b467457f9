/*
 * Shows an at-a-glance grid of a conference's presentations with a horizontal strip of day labels.
 * onCreate applies the configured colors, picks the day-name format for the screen size, and
 * starts LoadGlanceTask. The task's background step queries presentations filtered by rooms and
 * build codes, taken from the intent bundle or the config. It converts them to GlanceItems and
 * collects the distinct day labels in order. The post-execute step fills the GlanceView and the
 * date strip on the main thread, and onDestroy cancels a load that is still running.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.query.PresentationQuery;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UtcOffsetConverter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class GlanceActivity extends BaseActivity {

    @BindView(R.id.glance_date_recycler) RecyclerView dateRecycler;
    @BindView(R.id.spacer) View spacer;
    @BindView(R.id.glance_view) GlanceView glanceView;
    @BindView(R.id.loading) LinearLayout loading;

    /**
     * Optional filter extras read from the intent key "bundle"; this is null when the activity was
     * started with createIntent.
     */
    private Bundle filterBundle;
    UtcOffsetConverter timeZoneConverter;
    private List<GlanceItem> glanceItems;
    private List<PresentationData> presentations;
    private SimpleDateFormat dayFormat;
    private DateAdapter dateAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Stays white unless the config supplies a foreground color, and is passed to the date
     * adapter.
     */
    private int navFgColor = Color.WHITE;

    private LoadGlanceTask loadTask;
    /**
     * The LinkedHashSet keeps first-seen order and drops repeats, so starts on Mon, Mon, Tue give
     * the labels ["Mon", "Tue"].
     */
    private Set<String> dateLabels = new LinkedHashSet<>(7);

    public static Intent createIntent(Context context) {
        return new Intent(context, GlanceActivity.class);
    }

    /**
     * The task reads the keys "roomFilter" and "buildCodeFilter" from this bundle.
     */
    public static Intent createIntentWithBundle(Context context, Bundle filterBundle) {
        Intent intent = new Intent(context, GlanceActivity.class);
        intent.putExtra("bundle", filterBundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.glance);

        // Integer.parseInt throws NumberFormatException if the configured offset string is not an
        // integer.
        timeZoneConverter = new UtcOffsetConverter(Integer.parseInt(getConfigInfo().getUto()));

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        if ((getConfigInfo() != null) && (StringUtils.hasText(getConfigInfo().getNavFgColor()))) {
            navFgColor = Color.parseColor(getConfigInfo().getNavFgColor());
        }

        if ((getConfigInfo() != null) && (StringUtils.hasText(getConfigInfo().getNavBgColor()))) {
            dateRecycler.setBackground(new ColorDrawable(Color.parseColor(getConfigInfo().getNavBgColor())));
        }

        // Large screens get full weekday names ("EEEE", e.g. Monday), and others get short ones
        // ("E", e.g. Mon), both in the default locale.
        boolean large = AppHelper.isLargeScreen(this);

        if (large) {
            dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        } else {
            dayFormat = new SimpleDateFormat("E", Locale.getDefault());
        }

        dateRecycler.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        dateRecycler.setLayoutManager(layoutManager);

        filterBundle = getIntent().getBundleExtra("bundle");

        // Each onCreate starts a fresh task, so a recreated activity loads again.
        loadTask = new LoadGlanceTask();
        loadTask.execute();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // cancel(true) makes AsyncTask call onCancelled instead of onPostExecute, so the views of
        // a destroyed activity are not touched.
        if ((loadTask != null) && (!loadTask.isCancelled())) {
            loadTask.cancel(true);
        }
    }

    /**
     * When the bundle holds the key, its value wins even if empty. Only an absent key or a missing
     * or empty bundle falls back to the configured rooms.
     */
    private static String getRoomFilter(Bundle filterValues, String defaultRooms) {
        if ((filterValues != null) && (!filterValues.isEmpty()) && (filterValues.containsKey("roomFilter"))) {
            return filterValues.getString("roomFilter");
        } else {
            return defaultRooms;
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
    }

    final class LoadGlanceTask extends AsyncTask<Void, Void, List<GlanceItem>> {

        @Override
        protected final void onPreExecute() {
            // Only the loading view is visible until the data arrives.
            loading.setVisibility(View.VISIBLE);
            glanceView.setVisibility(View.GONE);
            dateRecycler.setVisibility(View.GONE);
            spacer.setVisibility(View.GONE);
        }

        @Override
        protected final List<GlanceItem> doInBackground(Void... params) {

            PresentationRepository presentationRepository = new PresentationRepository(
                getApplicationContext(), getConferenceContext());

            String roomFilter = getRoomFilter(filterBundle, getConfigInfo().getGlanceRooms());

            String buildCodeFilter = getConfigInfo().getGlanceBuildCodeFilter();
            // This uses the same override rule as rooms: the bundle value replaces the configured
            // build codes whenever the key is present.
            if ((filterBundle != null) && (!filterBundle.isEmpty()) && (filterBundle.containsKey("buildCodeFilter"))) {
                buildCodeFilter = filterBundle.getString("buildCodeFilter");
            }

            PresentationQuery.PresentationQueryBuilder queryBuilder = new PresentationQuery.PresentationQueryBuilder()
                .setEventId(getConferenceContext().getEventId())
                .setType(presentationRepository);

            if (StringUtils.hasText(roomFilter)) {
                // Rooms are joined with "@@@", so "A@@@B" becomes ["A", "B"].
                queryBuilder.setRooms(Arrays.asList(roomFilter.split("@@@")));
            }

            if (StringUtils.hasText(buildCodeFilter)) {
                queryBuilder.setScheduleCodeApps(Arrays.asList(buildCodeFilter.split("@@@")));
            }

            // This also stores the raw list in the presentations field from the background thread.
            presentations = queryBuilder.create(2).getItems();

            int size = presentations.size();
            List<GlanceItem> parsedItems = new ArrayList<>(size);

            Calendar calendar = Calendar.getInstance();

            // Long.parseLong throws on a non-numeric start or end value, which aborts the whole
            // task.
            for (int i = 0; i < size; i++) {
                PresentationData rawItem = presentations.get(i);

                GlanceItem.GlanceItemBuilder builder = new GlanceItem.GlanceItemBuilder()
                    .setId(rawItem.getId())
                    .setTrackBg(rawItem.getTrackBG())
                    .setTrackFg(rawItem.getTrackFG())
                    .setTitle(rawItem.getTitle())
                    .setRoom(rawItem.getRoom())
                    .setStart(timeZoneConverter.secondsToAdjustedMillis(Long.parseLong(rawItem.getStartUNIX())))
                    .setEnd(timeZoneConverter.secondsToAdjustedMillis(Long.parseLong(rawItem.getEndUNIX())))
                    .setBookmarked(StringUtils.isYes(rawItem.getBookmarked()));

                parsedItems.add(new GlanceItem(builder));

                // The day label comes from the same adjusted start time as the item, so the labels
                // follow the converted day.
                calendar.setTimeInMillis(timeZoneConverter.secondsToAdjustedMillis(Long.parseLong(rawItem.getStartUNIX())));
                dateLabels.add(dayFormat.format(calendar.getTime()));
            }

            return parsedItems;
        }

        @Override
        protected final void onPostExecute(List<GlanceItem> parsedItems) {
            if (!isCancelled()) {
                glanceItems = parsedItems;

                // With no items, setItems is skipped, but the empty grid and date strip are still
                // shown.
                if (glanceItems.size() > 0) {
                    List<String> enabledRooms;
                    String roomFilter = getRoomFilter(filterBundle, getConfigInfo().getGlanceRooms());

                    // enabledRooms is taken from the same filter as the query; with no filter it
                    // is an empty list.
                    if (StringUtils.hasText(roomFilter)) {
                        enabledRooms = Arrays.asList(roomFilter.split("@@@"));
                    } else {
                        enabledRooms = Collections.emptyList();
                    }

                    glanceView.setItems(glanceItems, enabledRooms);

                }

                loading.setVisibility(View.GONE);
                glanceView.setVisibility(View.VISIBLE);
                glanceView.setOnItemClickListener(new GlanceClickListener(GlanceActivity.this));

                dateRecycler.setVisibility(View.VISIBLE);
                // The copy keeps the set's order, and the same list is given to
                // DateFilterListener, so a clicked position maps to the label shown there.
                int count = dateLabels.size();
                List<String> datesList = new ArrayList<>(count);
                datesList.addAll(dateLabels);
                dateAdapter = new DateAdapter(datesList, navFgColor);
                dateRecycler.setAdapter(dateAdapter);
                dateAdapter.setOnDateClickListener(new DateFilterListener(GlanceActivity.this, datesList));

                spacer.setVisibility(View.VISIBLE);

                // onPostExecute runs on the main thread, so this Handler posts PostLoadRunnable to
                // run on that thread after the current work, once the views set above are in
                // place.
                new Handler().post(new PostLoadRunnable(GlanceActivity.this));
            }
        }
    }
}
