/*
 * Lists the sessions of a single day, given as the "dateExtra" intent extra, grouped under
 * super-session headers with no search box or bookmark filter. filterItems queries the store on
 * every call, and showResults swaps in a new adapter and recomputes the headers. A tap opens a
 * presentation search for that session on that day.
 */
package com.velnevio.mydefaultpname.sessions;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;

import java.util.HashMap;
import java.util.List;

/**
 * Activity for displaying Super Sessions and their Sessions.
 */
public class SuperSessionMenuActivity extends BaseRecyclerActivity<SessionData>
{
	private RecyclerViewAdapter<SessionData> adapter = null;
	private List<SessionData> sessions = null;

	private ViewBinder<SessionData, TextView> titleBinder;

	/**
	 * Unlike the date-filter screen's options, these also cache in memory and call
	 * setDelayBeforeLoading.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().setDelayBeforeLoading().build();
	private ViewBinder<SessionData, ImageView> imageBinder;

  private SectionDecoration headerDecoration;

  private SessionListFactory listFactory = null;
	private ViewBinder<SessionData, TextView> textBinder;
	private AdapterBuilder<SessionData> recyclerBuilder;

	@Override
  @SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	  listFactory = new SessionListFactory(getConferenceContext());
	  setLayoutManager(new LinearLayoutManager(this));

	  PresentationSettings settings = getConfigInfo().getEventJson().getPresentationSettings();
	  titleBinder = new SessionNameBinder(settings.getNumSuperSessionLines());
	  imageBinder = new PlaceholderImageBinder(imageLoader, imageOptions);
	  // Row times are always bound here; there is no display-mode switch as on the date-filter
	  // screen.
	  textBinder = new SessionTimeBinder();

	  recyclerBuilder = new AdapterBuilder<SessionData>()
        .setLayoutId(R.layout.super_session_recycler_row)
        .setItemClickListener(this)
        .setTitleBinder(titleBinder)
        .setSubheadBinder(textBinder)
        .setContinuableBinder(imageBinder);

	  // A plain decoration sized to the header height, with no sticky, color or padding settings.
	  headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height));
	  getRecyclerView().addItemDecoration(headerDecoration);
	}

    @Override
    public final boolean hasSearchBox()
    {
        return false;
    }

    @Override
	public final boolean hasBookmarkFilter() {
	  return false;
	}

	@Override
	public final List<SessionData> filterItems(CharSequence _query)
	{
	  // A new store is created on each call, and the query text is ignored: rows depend only on
	  // the event and the date extra, ordered by super-session order, start time and name.
	  SessionDataStore dbm = new SessionDataStore(this, getConferenceContext());
	  QueryParams queryParams = new QueryParams();
	  queryParams.addEquals("appEventID", getConferenceContext().getEventId());
	  queryParams.addEquals("date", getIntent().getStringExtra("dateExtra"));
	  queryParams.addOrderBy("ssOrder").addOrderBy("sessionTimeStartUnixTime").addOrderBy("sessionName");

	  return dbm.queryList(queryParams);
	}

	@Override
    @SuppressWarnings("unchecked")
	public final void showResults(List<SessionData> items)
	{
		sessions = items;
		getRecyclerView().setAdapter(recyclerBuilder.setItems(items).build(this));

		// Headers are rebuilt from the same list the adapter got, so sections line up with rows.
		SectionBuilder<SessionData> sectionBuilder = new SectionBuilder<>(sessions, new SuperSessionMenuLabelProvider(this));
		headerDecoration.setSections(sectionBuilder.getSections());
	}


	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id)
	{
		// position indexes sessions, the list last given to showResults.
		SessionData session = sessions.get(position);

		// The session id and the same date extra are passed as named parameters along with search
		// option 9.
		HashMap<String, String> params = new HashMap<>();
		params.put("sessionId", session.getSessionID());
		params.put("date", getIntent().getStringExtra("dateExtra"));

		Navigator.searchPresentations(this, 9, params);
	}

    @Override
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
        // The action bar title is the raw date extra.
        actionBar.setTitle(getIntent().getStringExtra("dateExtra"));
        addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker())
                .createBannerView("Presentations"));
    }
}
