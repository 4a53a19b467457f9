/*
 * Shows one row per distinct session date and opens the sessions for the date tapped. filterItems
 * reads every session's date, skips nulls and repeats, and fills two parallel lists: one of dates
 * without the year for display and one of the full dates as keys. onItemClick uses the tapped
 * position to pick the full date, then opens the super-session menu or a date search, depending on
 * config.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.TextBinder;

import java.util.ArrayList;
import java.util.List;

public class SessionDayMenuActivity extends BaseRecyclerActivity<String> {
    private RecyclerViewAdapter recyclerAdapter = null;
    /**
     * Display labels, kept at the same indexes as dateKeys.
     */
    private List<String> dates = new ArrayList<>();
    /**
     * Full date strings in first-seen order; each index matches the same index in dates, which is
     * how a tapped row finds its date.
     */
    private volatile List<String> dateKeys = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only a warning; the list still loads from whatever is already stored.
        if (!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
            Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.",
                    Toast.LENGTH_LONG).show();
        }
        setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public final boolean hasSearchBox() {
        return false;
    }

    @Override
    public final List<String> filterItems(CharSequence constraint) {
        // The store is opened fresh on each call, so repeated calls see current data.
        List<SessionData> allDates = new SessionDataStore(getApplicationContext(), getConferenceContext()).getSessionDates();
        SessionData tempSession;
        for (int i = 0; i < allDates.size(); i++) {
            tempSession = allDates.get(i);
            // The full date is the duplicate check, so two dates that look the same without the
            // year stay separate rows. Both lists live in fields, so later calls only append dates
            // not already seen.
            if (tempSession.getDate() != null && !dateKeys.contains(tempSession.getDate())) {
                dates.add(tempSession.getDateNoYear());
                dateKeys.add(tempSession.getDate());
            }
        }
        // The field itself is returned, not a copy, so the adapter holds the same list that later
        // calls add to.
        return dates;
    }

    @Override
    public final void showResults(List<String> results) {
        TextBinder titleBinder = new TextBinder();
        recyclerAdapter = new AdapterBuilder<String>()
                .setItems(results)
                .setTitleBinder(titleBinder)
                .setLayoutId(R.layout.recycler_title_row)
                .setItemClickListener(this)
                .build(this);
        getRecyclerView().setAdapter(recyclerAdapter);
    }

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The adapter's position indexes the full key, not the year-less label, so the next screen
        // gets the complete date.
        final String date = dateKeys.get(position);
        // With super sessions the date goes as "dateExtra" to the super-session menu; otherwise a
        // presentation search runs on the "date" key.
        if (getConfigInfo().hasSuperSessions()) {
            Intent superIntent = new Intent(this, SuperSessionMenuActivity.class);
            superIntent.putExtra("dateExtra", date);
            startActivity(superIntent);
        } else {
            Navigator.searchPresentationsByKey(this, 10, "date", date);
        }
    }

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        actionBar.setTitle(getConfigInfo().getLabelSearchByDay());

        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Presentations"));
    }
}
