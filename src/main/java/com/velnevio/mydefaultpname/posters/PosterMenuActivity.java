package com.velnevio.mydefaultpname.posters;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.TextBinder;
import com.velnevio.mydefaultpname.recycler.TextColorBinder;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Search by various menu options.
 *
 */
public class PosterMenuActivity extends BaseRecyclerActivity<String> {

    /**
     * Holds the adapter from the latest showResults call; it is replaced each time.
     */
    private RecyclerViewAdapter<String> adapter = null;
    private int menuId = 0;
    private List<String> menuItems = new ArrayList<String>();
    private ArrayList<String> sessionNames = null;
    private ExtraDelimitedText labels = null;
    private String hnLabel = null, topicLabel = null, dateLabel = null;
    private String buildCodeFilter = null;
    private String presenterLabel = null;
    private int headerTextColor;
    private int headerBackgroundColor;
    private int rowTextColor;
    private PosterSettings posterSettings;

    @Override
    public final boolean hasBookmarkFilter() {
        return false;
    }

    @Override
    public final boolean hasSearchBox() {
		return false;
	}

	@BindView(R.id.default_search_layout)
	RelativeLayout rootView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        // These are set before super.onCreate, so they are ready if the base class calls
        // setupActionBar or filterItems during it.
        posterRepository = new PosterDataStore(getApplicationContext());
        labels = new ExtraDelimitedText(getConfigInfo().getLabels());
        posterSettings = getConfigInfo().getEventJson().getPosterSettings();
		presenterLabel = labels.getPart(17);
		hnLabel = labels.getPart(33);
		topicLabel = labels.getPart(34);
		dateLabel = labels.getPart(35);
		
    	buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
        // Menu ids used here: 3 is the top menu (the default), 11 tracks, 12 and 21 dates, 18
        // sessions, 20 topics.
        menuId = getIntent().getIntExtra("menuId", 3);

		super.onCreate(savedInstanceState);

        setLayoutManager(new LinearLayoutManager(this));
        PosterSettings posterSettings = getConfigInfo().getEventJson().getPosterSettings();
        // The background is only replaced when a color is configured; a value that does not parse
        // becomes transparent.
        if (StringUtils.hasText(posterSettings.getBackgroundColor())) {
            rootView.setBackground(new ColorDrawable(RgbaColorParser.parseRgbaOrDefault(posterSettings.getBackgroundColor(), Color.TRANSPARENT)));
        }

        headerBackgroundColor = RgbaColorParser.parseRgbaOrDefault(posterSettings.getHeaderBackgroundColor(), Color.BLACK);
        headerTextColor = RgbaColorParser.parseRgbaOrDefault(posterSettings.getHeaderTextColor(), Color.WHITE);
        rowTextColor = RgbaColorParser.parseRgbaOrDefault(posterSettings.getCellTextColor(), Color.WHITE);

        setFilterTextColor(RgbaColorParser.parseRgbaOrDefault(posterSettings.getForegroundColor(), Color.WHITE));
        setSideIndexColors(
                RgbaColorParser.parseRgba(posterSettings.getIndexForegroundColor()),
                RgbaColorParser.parseRgba(posterSettings.getIndexBackgroundColor()));

        headerDecoration = new SectionDecoration(getResources().getDimensionPixelSize(R.dimen.recycler_header_height), true, headerBackgroundColor, headerTextColor);
        // Starts with no sections. Only the track menu (11) gets sections in showResults.
        headerDecoration.setSections(Collections.emptyList());
        getRecyclerView().addItemDecoration(headerDecoration);

		// This only warns. The menu still shows whatever poster data is stored so far.
		if (!EventScribeApplication.getAccountDetails().isPostersDownloaded())
		{
			Toast.makeText(
					PosterMenuActivity.this,
					"Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResume() {
		// Filled only by the session menu (18), in the same order as menuItems, so onItemClick can
		// look it up by position.
		sessionNames = new ArrayList<String>();

        super.onResume();
	}

    @Override
	protected final boolean hasSideIndex() {
		// Only the track list gets the letter index; getIndexItems expects its items sorted.
		return menuId == 11;
	}

	private PosterDataStore posterRepository = null;
	private int rowLayoutId = R.layout.menu_list_row;
	private SectionDecoration headerDecoration = null;

	/**
	 * Get the list of items
	 * 
	 * @return the list of items
	 */
	@Override
    public final List<String> filterItems(CharSequence stub) {

        // The same list is returned each time and read by position in onItemClick and
        // getIndexItems, so it is rebuilt rather than replaced.
        menuItems.clear();
				
		// The stub is ignored because there is no search box. Each case lists distinct values from
		// the store.
		switch (menuId) {
		case 3:
			// Entries are added in display order. The title entry is always present; the others
			// depend on config flags.
			if(getConfigInfo().showBrowsebyDateTime()) {menuItems.add(dateLabel);}
			if(getConfigInfo().showBrowseByPosterDay()) {menuItems.add(getConfigInfo().getLabelBrowseByPosterDay());}
			
			if(getConfigInfo().showPosterTracks()) {menuItems.add(getConfigInfo().getLabelPosterTrack());}
			
			if(getConfigInfo().showBrowsebyTopic()) {menuItems.add(topicLabel);}
			if(getConfigInfo().showBrowseByPosterNumber()) {menuItems.add(getConfigInfo().getLabelBrowseByPosterNumber());}
			
			
			menuItems.add(getConfigInfo().getLabelPosterTitle());
			if(getConfigInfo().showBrowseByPosterPresenter()) {menuItems.add(presenterLabel);}
			if(getConfigInfo().showPosterFavs()) {menuItems.add(getConfigInfo().getLabelPosterBookmarked());}
			
			// Needs both the downloaded-posters flag and poster images set to yes.
			if(getConfigInfo().showDownloadedPosters() && StringUtils.isYes(getConfigInfo().getShowPosterImages())) {
					menuItems.add(getConfigInfo().getLabelPosterDwonloaded());
			}
			if(StringUtils.isYes(getConfigInfo().getShowPosterSessions())) {
                menuItems.add(getConfigInfo().getLabelBrowseByPosterSession());
			}
			if(getConfigInfo().showPosterHN()) {menuItems.add(hnLabel);}
			
			break;
		case 11:
            QueryParams ptQuery = buildQuery("posterTrack");
            addBuildCodeFilter(ptQuery);
			
            List<PosterData> tracks = posterRepository.queryList(ptQuery);

			for (PosterData pt : tracks) {
				menuItems.add(pt.getPosterTrack());
			}
			break;
		case 20:
            QueryParams gtQuery = buildQuery("topic");
            addBuildCodeFilter(gtQuery);

            List<PosterData> groups = posterRepository.queryList(gtQuery);

			for (PosterData g : groups) {
				// The apostrophe entity is replaced for display. The replaced text is also what a
				// click passes to the topic search.
				menuItems.add(g.getTopic().replace("&#39;", "'"));
			}
			break;
		// Both day (12) and date (21) menus list the same poster dates.
		case 12:
		case 21:
            loadDates();
			break;
		case 18:
            QueryParams gsQuery = buildQuery("posterSessionName");
            addBuildCodeFilter(gsQuery);

            List<PosterData> sessions = posterRepository.queryList(gsQuery);

			for (PosterData g : sessions) {
				menuItems.add(g.getPosterSessionName());
				// Kept at the same index as menuItems, for the click lookup.
				sessionNames.add(g.getPosterSessionName());
			}
			break;
		default:
			break;
		}
		
		return menuItems;
	}

    private void addBuildCodeFilter(QueryParams query) {
        if (StringUtils.hasText(buildCodeFilter)) {
            // Several codes arrive joined by "@@@", e.g. "A@@@B" gives ["A", "B"].
            query.addIn("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
        }
    }

    private void loadDates() {
        QueryParams query = buildQuery("posterDate");
        // Dates are ordered by start time so days appear in time order, not text order.
        query.setOrderBy("posterStartTimeUNIX");
        addBuildCodeFilter(query);

        List<PosterData> groups = posterRepository.queryList(query);

        for (PosterData g : groups) {
            menuItems.add(g.getPosterDate());
        }
    }

    /**
     * Builds a query for the distinct, non-empty, sorted values of one column within the current
     * event.
     */
    private static QueryParams buildQuery(String property) {
        QueryParams query = new QueryParams();
        query.addEquals("appEventID",
                EventScribeApplication.getAccountDetails().getAppEventID());
        query.addSelectColumns(new String[]{property});
        query.addOrderBy(property);
        query.addNotEquals(property, "");
        query.setDistinct();
        return query;
    }

	@Override
    public final void showResults(List<String> results) {
        if(menuId == 11) {
            setSideIndexEnabled(true);
            // Section headers are built from the results passed in, not from menuItems.
            final SectionBuilder<String> sectionBuilder = new SectionBuilder<>(results, new PosterSectionTitler(this));
            headerDecoration.setSections(sectionBuilder.getSections());
        }
        else {
            setSideIndexEnabled(false);
        }

        TextColorBinder titleBinder = new TextColorBinder(new TextBinder(), rowTextColor);
        adapter = new AdapterBuilder<String>()
                .setItems(results)
                .setTitleBinder(titleBinder)
                .setLayoutId(R.layout.recycler_title_row)
                .setItemClickListener(this).build(this);
        getRecyclerView().setAdapter(adapter);
    }
	
 	@Override
    public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
		
		// The row position indexes menuItems, so the list must not change between filterItems and
		// the click.
		String selectedString = menuItems.get(position);

		Bundle bundle;
		String poster;
		switch (menuId) {
		case 3:
            bundle = new Bundle();
            // The bundle serves openPosterSearch and the map serves openPosterMenu. Both carry the
            // same filter.
            bundle.putString("buildCodeFilter", buildCodeFilter);

            HashMap<String, String> posterPassingParams = new HashMap<>();
            posterPassingParams.put("buildCodeFilter", buildCodeFilter);

			// Rows are matched by label text. If two configured labels are equal, the first branch
			// here wins.
			if(selectedString.equals(getConfigInfo().getLabelPosterTitle())) {
				// open to poster title selection menu
				bundle.putInt("searchOption", 1);
				Navigator.openPosterSearch(this, bundle);
			
			} else if(selectedString.equals(getConfigInfo().getLabelBrowseByPosterDay())) {
				Navigator.openPosterMenu(this, 12,
						posterPassingParams);
			
			} else if(selectedString.equals(getConfigInfo().getLabelBrowseByPosterNumber())) {
				bundle.putInt("searchOption", 2);
				Navigator.openPosterSearch(this, bundle);
			
			} else if(selectedString.equals(getConfigInfo().getLabelBrowseByPosterSession())) {
				Navigator.openPosterMenu(this, 18, posterPassingParams);
			
			} else if(selectedString.equals(getConfigInfo().getLabelPosterTrack())) {
				Navigator.openPosterMenu(this, 11, posterPassingParams);
		
			} else if(selectedString.equals(presenterLabel)) {
				// Presenters open the presentation search, and the build-code filter is not
				// passed.
				Navigator.searchPresentationsByOption(this, 4);
			
			} else if(selectedString.equals(getConfigInfo().getLabelPosterBookmarked())) {
				bundle.putInt("searchOption", 5);
				Navigator.openPosterSearch(this, bundle);
				
			} else if(selectedString.equals(getConfigInfo().getLabelPosterDwonloaded())) {
				bundle.putInt("searchOption", 6);
				Navigator.openPosterSearch(this, bundle);
			
			} else if(selectedString.equals(hnLabel)) {
				bundle.putInt("searchOption", 9);
				Navigator.openPosterSearch(this, bundle);
			
			} else if(selectedString.equals(topicLabel)) {
				Navigator.openPosterMenu(this, 20, posterPassingParams);
			} else if(selectedString.equals(dateLabel)) {
				Navigator.openPosterMenu(this, 21, posterPassingParams);
			}
			break;
		// Sub-menus map to search codes: dates 21 to 11, tracks 11 to 3, topics 20 to 10, days 12
		// to 7, sessions 18 to 8 (or 2 for all).
		case 21:		
			navigateToSearch(11, "posterDate",
					selectedString);
			break;
		// poster tracks
		case 11:
			navigateToSearch(3, "posterTrack",
					selectedString);
			break;		
		
		// poster topics
		case 20:
			navigateToSearch(10, "topic",
					selectedString);
			break;
		
		case 12:
			navigateToSearch(7, "posterDate",
					selectedString);
			break;
		case 18:
			// get the session name from the passed-in position
			poster = (String) sessionNames.get(position);
			if (poster.equals("All Posters")) {
				// "All Posters" opens the unfiltered search (code 2) with no field.
				navigateToSearch(2, null, null);
			} else {
				navigateToSearch(8,
						"posterSession", poster);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Open the search view and pass in the selected field and data.
	 * 
	 * @param searchCode
	 *            - the search code to pass up
	 * @param field
	 *            the extra to pass up
	 * @param selectedString
	 *            the string selected by the user
	 */
	private void navigateToSearch(final int searchCode, final String field,
								  final String selectedString) {
		Bundle bundle = new Bundle();
		bundle.putInt("searchOption", searchCode);
		bundle.putString("buildCodeFilter", buildCodeFilter);
		// The field key is null for the unfiltered search (code 2).
		bundle.putString(field, selectedString);
		Navigator.openPosterSearch(PosterMenuActivity.this, bundle);
	}

	@Override
	protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());
    	String title = "";
     
		// Date menu 21 and unlisted ids keep an empty title.
		switch (menuId) {
		case 3:
			title = labels.getPart(12);
			break;
		case 11:
			rowLayoutId = R.layout.poster_track_row;
			title = getConfigInfo().getLabelPosterTrack();
			break;
		case 12:
			title = getConfigInfo().getLabelBrowseByPosterDay();
			break;
		case 18:
			title = getConfigInfo().getLabelBrowseByPosterSession();
			break;
		case 20:
			rowLayoutId = R.layout.poster_track_row;
			title = topicLabel;
			break;
		}
        actionBar.setTitle(title);

        BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
        addBanner(bannerViewFactory.createBannerView("Posters"));
	}

    @Override
    protected final List<RowKey> getIndexItems() {
        List<RowKey> entries = new ArrayList<>();
        String lastKey = "";

        // Adds one entry each time the first letter changes, ignoring case. E.g. ["Art", "apple",
        // "Bio"] gives A at 0 and B at 2. Unsorted items repeat letters.
        for (int i = 0; i < menuItems.size(); i++) {
            String item = menuItems.get(i);
            String currentKey = item.substring(0, 1);
            if (!lastKey.equalsIgnoreCase(currentKey)) {
                lastKey = currentKey;
                entries.add(new RowKey(currentKey, i));
            }
        }
        return entries;
    }
}
