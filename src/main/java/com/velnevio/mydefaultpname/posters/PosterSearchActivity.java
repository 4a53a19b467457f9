/*
 * Lists conference posters in a searchable, sectioned recycler view whose query and grouping
 * depend on a search option passed in the launching intent's bundle. onCreate reads that bundle
 * and the poster colour settings. filterItems builds QueryParams for the option, queries
 * PosterDataStore, applies the text filter and records a sectionType. showResults turns that
 * sectionType into a section labeler for the header decoration and builds the row adapter.
 * getIndexItems reads the same sectionType and the stored posters list, so filterItems must run
 * before showResults and getIndexItems; setupActionBar picks a title from the date, topic, track
 * or option.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.bookmarks.BookmarkClickListener;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.HiddenBinder;
import com.velnevio.mydefaultpname.recycler.RecyclerViewAdapter;
import com.velnevio.mydefaultpname.recycler.RowKey;
import com.velnevio.mydefaultpname.recycler.SectionBuilder;
import com.velnevio.mydefaultpname.recycler.SectionDecoration;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.RgbaColorParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PosterSearchActivity extends BaseRecyclerActivity<PosterData> {
	
	/**
	 * Parsed from the "@@@"-delimited buildCodeFilter extra; stays null when the extra has no
	 * text, which skips the IN condition in filterItems.
	 */
	private String[] buildCodeFilters = null;
	private String sessionName = "";
	private String trackName = "";
	
	private RecyclerViewAdapter<PosterData> posterAdapter = null;
	/**
	 * Holds the last list passed to showResults; onItemClick and getIndexItems index into it by
	 * adapter position, so it must match the adapter's item order.
	 */
	List<PosterData> posters = null;
	/**
	 * Chooses the query branch in filterItems and the fallback title in setupActionBar; stays 0
	 * when no extras are passed.
	 */
	int searchOption = 0;
	/**
	 * Written by filterItems and read by showResults and getIndexItems; -1 means no section
	 * headers. Some branches of filterItems never assign it, so those keep whatever value a
	 * previous filter left, starting at -1.
	 */
	int sectionType = -1;
	boolean showPresenters = true;
	String posterDate = null;
	String topic = null;
	private PosterDataStore posterStore = null;
	private ExtraDelimitedText labelsProvider = null;
	
	/**
	 * titleColor holds the settings' header background colour and headerColor its header text
	 * colour; both feed the section decoration.
	 */
	private int titleColor;
	private int headerColor;
	private int rowColor;
	private int audioIconColor;

    private PosterFilter posterFilter = new PosterFilter();
	private SectionDecoration headerDecoration = null;
	/**
	 * Caches in memory and on disk and honours EXIF orientation; shared by the bookmark click
	 * listener and the thumbnail binder.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true)
			.setConsiderExif().build();

	@BindView(R.id.default_search_layout) RelativeLayout rootView;
	
	/**
	 * Wraps all extras in one "bundleExtra" bundle, which onCreate reads back by that key.
	 */
	public static Intent newIntent(Context context, Bundle extras) {
		Intent intent = new Intent(context, PosterSearchActivity.class);
		intent.putExtra("bundleExtra", extras);
		return intent;
	}

	@Override
	public void onCreate(Bundle bundle) {
		labelsProvider = new ExtraDelimitedText(getConfigInfo().getLabels());
		// The extras are parsed ahead of super.onCreate, so these fields already hold their values
		// while the base class sets up.
		Bundle params = getIntent().getBundleExtra("bundleExtra");
		if (params != null && !params.isEmpty()) {
			posterDate = params.getString("posterDate");
			topic = params.getString("topic");
			sessionName = params.getString("posterSession");
			trackName = params.getString("posterTrack");
			searchOption = params.getInt("searchOption", 0);
			
			String buildCodes = params.getString("buildCodeFilter");
			if (StringUtils.hasText(buildCodes)) {
				// For example "A@@@B" becomes {"A", "B"}.
				buildCodeFilters = buildCodes.split("@@@");
			}
		} 
    	
		super.onCreate(bundle);
		
		setLayoutManager(new LinearLayoutManager(this));

		PosterSettings settings = getConfigInfo().getEventJson().getPosterSettings();
		if (StringUtils.hasText(settings.getBackgroundColor())) {
			// The background is replaced only when a colour is configured; a value that does not
			// parse falls back to transparent.
			rootView.setBackground(new ColorDrawable(RgbaColorParser.parseRgbaOrDefault(settings.getBackgroundColor(), Color.TRANSPARENT)));
		}
				
		titleColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderBackgroundColor(), Color.BLACK);
		headerColor = RgbaColorParser.parseRgbaOrDefault(settings.getHeaderTextColor(), Color.WHITE);
		rowColor = RgbaColorParser.parseRgbaOrDefault(settings.getCellTextColor(), Color.WHITE);
		audioIconColor = RgbaColorParser.parseRgbaOrDefault(settings.getAudioLabelColor(), ContextCompat.getColor(this, R.color.poster_has_audio_color));
		setFilterTextColor(RgbaColorParser.parseRgbaOrDefault(settings.getForegroundColor(), Color.WHITE));
		// Unlike the other colours, the side index colours are parsed without a fallback.
		setSideIndexColors(RgbaColorParser.parseRgba(settings.getIndexForegroundColor()), RgbaColorParser.parseRgba(settings.getIndexBackgroundColor()));
		final int headerHeight = getResources().getDimensionPixelSize(R.dimen.recycler_header_height);

		// Starts with no sections; showResults replaces them once results exist.
		headerDecoration = new SectionDecoration(headerHeight, true, titleColor, headerColor);
		headerDecoration.setSections(Collections.emptyList());
        getRecyclerView().addItemDecoration(headerDecoration);

		posterStore = new PosterDataStore(this);
      	
      	showPresenters = StringUtils.isYes(getConfigInfo().getShowPosterPresenters());
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Looks up the poster by position in the list last shown, not by id.
		Navigator.openPoster(this, posters.get(position));
	}
	
	@Override
	public final List<PosterData> filterItems(CharSequence filter) {
    	String posterSorting = getConfigInfo().getPosterSort();
    	
    	// Every query starts limited to the current account's event.
    	QueryParams params = new QueryParams();
    	params.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
    	
    	// Default order, by title sorting key ignoring case; only branches that break out to the
    	// shared query at the end use it.
    	String orderBy = String.format("%s COLLATE NOCASE", "posterTitleSorting");
    	List<PosterData> results = null;

    	// bookmarkFilterActive comes from the base class and adds to whatever the option filters.
    	if (bookmarkFilterActive) {
    		params.addEquals("bookmarked", "1");
    	}

    	if (topic != null) {
    		params.addEquals("topic", topic);
    	}
    	
    	if (this.buildCodeFilters != null && buildCodeFilters.length > 0) {
    		params.addIn("buildCodeFilter", Arrays.asList(buildCodeFilters));
    	}
    	
    	// Branches that break only add conditions and fall through to the shared query ordered by
    	// orderBy. Branches that return run their own query, text filter and in-memory sort, so
    	// orderBy does not apply to them.
    	switch (searchOption) {
    	case 1:
    		sectionType = 2;
			break;
		case 2:
			// Option 2 keeps numbered posters sorted alphanumerically and groups them in number
			// blocks, except for event ID "2088", which gets no section headers.
			params.addNotEquals("posterNumber", "");
			results = posterStore.queryBookmarkedPosters(params);
			results = posterFilter.filter(results, filter);
			Collections.sort(results, new AlphaNumComparator());
			
			if (getAppInfo().getEventID().equals("2088")) {
				sectionType = -1;
			} else {
				sectionType = 6;
			}
			return results;
    	case 3:
    		// Option 3 groups by track; with "Number" sorting it sorts in memory and returns
    		// early, otherwise it uses the title order.
    		params.addEquals("posterTrack", trackName);
    		sectionType = 3;
    		if ("Number".equals(posterSorting)) {
    			results = posterStore.queryBookmarkedPosters(params);
    			results = posterFilter.filter(results, filter);
    			Collections.sort(results, new AlphaNumComparator());
    			return results;
    		}
    		break;
    	case 4:
    		sectionType = 4;
    		// Option 4 orders by presenter last name, first name, then title, and drops posters
    		// with no last name.
    		params.setRawOrderBy("posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE");
    		params.addNotEquals("posterPresenterLastname", "");
    		results = posterStore.queryBookmarkedPosters(params);
    		results = posterFilter.filter(results, filter);
    		return results;
    	case 5:
    		sectionType = 2;
			params.addEquals("bookmarked", "1");
			break;
    	case 6: {
			// Option 6 keeps only posters whose file is already on the device at the account's
			// quality; sectionType is left unchanged.
			params.addEquals("posterExists", "1");
			final AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
			final List<PosterData> downloaded = new ArrayList<>();
			// only posters whose file is already on the device
			for (PosterData posterData : posterStore.queryBookmarkedPosters(params)) {
				if (posterData.posterDownloaded(accountDetails, accountDetails.getPosterQuality())) {
					downloaded.add(posterData);
				}
			}
			return posterFilter.filter(downloaded, filter);
    	}
    	case 7:
    		// Option 7 filters by day; time sections apply only when poster times are shown,
    		// otherwise sectionType keeps its previous value.
    		params.addEquals("posterDate", posterDate);
    		if (getConfigInfo().showPosterTimes()) {
    			sectionType = 1;
    		}
			results = posterStore.queryBookmarkedPosters(params);
			results = posterFilter.filter(results, filter);
			if ("Number".equals(posterSorting)) {
				Collections.sort(results, new AlphaNumComparator());
			}
			return results;
    	case 8:
			params.addEquals("posterSessionName", sessionName);
			sectionType = 2;
			break;
    	case 9:
    		// Option 9 uses the upcoming-posters query and sets no sectionType.
    		results = posterStore.queryUpcomingPosters(params);
    		results = posterFilter.filter(results, filter);
    		
    		if ("Number".equals(posterSorting)) {
    			Collections.sort(results, new AlphaNumComparator());
    		}
    		return results;
    	case 11:
			params.addEquals("posterDate", posterDate);
			sectionType = 5;
			// Option 11 orders by start time, then title, and groups by time span unless "Number"
			// sorting sorts in memory instead.
			orderBy = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";
			if ("Number".equals(posterSorting)) {
				results = posterStore.queryBookmarkedPosters(params);
				results = posterFilter.filter(results, filter);
				Collections.sort(results, new AlphaNumComparator());
				return results;
			}
			break;
    	case 12:
    		sectionType = 7;
    		// Option 12 groups by room and skips posters whose room is empty or null.
    		params
    			.addNotEquals("room", "")
    			.addNotEquals("room", null);
    		orderBy = "room, posterTitleSorting COLLATE NOCASE";
    		break;
    	case 13:
    		sectionType = 7;
    		// Option 13 also drops posters with an empty or "&nbsp;" number and sorts in memory
    		// with PosterRoomComparator.
    		params
    			.addNotEquals("room", "")
    			.addNotEquals("room", null)
    			.addNotEquals("posterNumber", "")
    			.addNotEquals("posterNumber", "&nbsp;");
    		results = posterStore.queryBookmarkedPosters(params);
    		results = posterFilter.filter(results, filter);
    		Collections.sort(results, new PosterRoomComparator());
    		return results;
    	default:
    		break;
    	}

        // Options 0, 1, 5, 8, 10, 12 and unlisted values reach this shared query.
        params.setRawOrderBy(orderBy);
		results = posterStore.queryBookmarkedPosters(params);
		results = posterFilter.filter(results, filter);
        return results;
	}

    @Override
    public final void showResults(List<PosterData> results) {
    	posters = results;
        if (sectionType != -1) {
	        // The side index is turned on only for title-letter (2) and number-block (6) sections
	        // and is never turned off here.
	        if (sectionType == 2 || sectionType == 6) {
	        	setSideIndexEnabled(true);
	        }
			SectionBuilder.SectionLabeler<PosterData> sectioner;
			// Option value 2 and any unlisted sectionType fall to the title-letter sectioner.
			switch (sectionType) {
				case 1:
					sectioner = new PosterDateTimeSectioner(this);
					break;
				case 3:
					sectioner = new PosterTrackSectioner(this);
					break;
				case 4:
					sectioner = new PosterPresenterSectioner(this);
					break;
				case 5:
					sectioner = new PosterTimeSpanSectioner(this);
					break;
				case 6:
					sectioner = new PosterNumberBlockSectioner(this);
					break;
				case 7:
					sectioner = new PosterRoomSectioner(this);
					break;
				default:
					sectioner = new PosterTitleLetterSectioner(this);
					break;
			}
			// Sections are built from the results in their current order, so the labeler sees the
			// same sequence the adapter shows.
			SectionBuilder<PosterData> s = new SectionBuilder<>(results, sectioner);
			headerDecoration.setSections(s.getSections());
        }

        // All binders and the adapter are created again on every call, and the new adapter
        // replaces the old one.
        final ViewBinder<PosterData, View> title = new PosterTitleBinder(rowColor);
        final ViewBinder<PosterData, View> subheader = new PosterNumberBinder(rowColor);
        final ViewBinder<PosterData, TextView> audioLabel = new AudioLabelBinder(audioIconColor);
		final SyncDataDao syncDataDao = new SyncDataDao(this, getConferenceContext());
		final PosterSyncer posterSyncer = new PosterSyncer(getApplicationContext(), EventScribeApplication.getAccountDetails(), syncDataDao);
		final BookmarkToggleFactory bookmarkFactory = new BookmarkToggleFactory(posterStore, EventScribeApplication.getAccountDetails(), posterSyncer);
		final BookmarkClickListener<PosterData> bookmarkClickListener = new BookmarkClickListener<>(bookmarkFactory, imageLoader, imageOptions);
		final ViewBinder<PosterData, View> bookmarkBinder = new BookmarkIconBinder(imageLoader, bookmarkClickListener);
        final ViewBinder<PosterData, View> thumbnailBinder;
        // Thumbnails appear only when the config enables poster images; otherwise HiddenBinder is
        // used.
        if (StringUtils.isYes(getConfigInfo().getShowPosterImages())) {
            final String thumbnailSize = getResources().getString(R.string.thumbnail_poster_size);
            thumbnailBinder = new PosterThumbnailBinder(thumbnailSize, imageLoader, imageOptions);
        } else {
            thumbnailBinder = new HiddenBinder<>();
        }

        posterAdapter = new AdapterBuilder<PosterData>()
                .setItems(results)
                .setTitleBinder(title)
                .setSubheadBinder(subheader)
                .setSecondSubheadBinder(audioLabel)
                .setThumbnailBinder(thumbnailBinder)
                .setBookmarkedBinder(bookmarkBinder)
                .setLayoutId(R.layout.poster_recycler_row)
                .setItemClickListener(this)
                .build(this);
    	getRecyclerView().setAdapter(posterAdapter);
    	// Warns when the account's poster download has not finished, since the list may be
    	// incomplete.
    	if (!EventScribeApplication.getAccountDetails().isPostersDownloaded()) {
    		Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
    	}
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
    protected final void setupActionBar() {
        actionBar = ActionBarFactory.create(16, getConferenceContext());

        // Title precedence is date, then topic, then track, then a label for the option; options
        // without a case, such as 12 and 13, leave the title empty.
        String title = "";
        if (StringUtils.hasText(posterDate)) {
            title = posterDate;
        } else
        if (StringUtils.hasText(topic)) {
            title = topic;
        } else
        if (StringUtils.hasText(trackName)) {
            title = trackName;
        } else {
            switch (searchOption) {
				case 0:
					title = getConfigInfo().getLabelPosterTitle();
					break;
				case 1:
					title = getConfigInfo().getLabelPosterTitle();
					break;
				case 2:
					title = getConfigInfo().getLabelBrowseByPosterNumber();
					break;
				case 3:
					if (StringUtils.hasText(getIntent().getStringExtra("posterTrack"))) {
						title = getIntent().getStringExtra("posterTrack");
					} else {
						title = getConfigInfo().getLabelPosterTrack();
					}
					break;
				case 4:
					title = labelsProvider.getPart(17);
					break;
				case 5:
					title = getConfigInfo().getLabelPosterBookmarked();
					break;
				case 6:
					title = getConfigInfo().getLabelPosterDwonloaded();
					break;
				case 7:
					title = getConfigInfo().getLabelBrowseByPosterDay();
					break;
				case 8:
					title = getConfigInfo().getLabelBrowseByPosterSession();
					break;
				case 9:
					title = labelsProvider.getPart(33);
					break;
				case 10:
					title = labelsProvider.getPart(34);
					break;
				case 11:
					title = labelsProvider.getPart(35);
					break;
			}
        }
        actionBar.setTitle(title);

        BannerViewFactory bannerFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
        addBanner(bannerFactory.createBannerView("Posters"));
    }

	@Override
	protected final boolean hasSideIndex() {
		return true;
	}

	/**
	 * Emits one RowKey at the start of each run of equal keys, compared ignoring case. For example
	 * titles "apple", "Avocado", "beet" give ("a", 0) and ("b", 2). Any other sectionType returns
	 * an empty list.
	 */
	@Override
	protected final List<RowKey> getIndexItems() {
		final List<RowKey> sectionItems = new ArrayList<>();
		if (sectionType == 2 || sectionType == 6) {
			String previous = "";
			String posterIndex;
			for (int i = 0; i < posters.size(); i++) {
				final PosterData posterData = posters.get(i);

				if (sectionType == 2) {
					String title = posterData.getPosterTitleSorting();
					// A null or empty title yields "", which matches the initial previous value,
					// so a leading untitled poster adds no key.
					posterIndex = (title == null || title.isEmpty()) ? "" : title.substring(0, 1);
				} else {
					posterIndex = posterData.getPosterNumber();
				}
		        
				if (!previous.equalsIgnoreCase(posterIndex)) {
		        	previous = posterIndex;
		        	sectionItems.add(new RowKey(previous, i));
		        }
			}
		}
		return sectionItems;
	}
}
