/*
 * Lists presentations for one search mode, which is read from the bundle in the launching intent.
 * onCreate builds the repository and a PresentationSearchParams from that bundle, then fixes
 * searchMode before the base onCreate runs. setupActionBar titles the screen from the date, the
 * query values or the configured labels. filterItems turns the params, the bookmark filter and the
 * account ids into a where-clause map, picks an ordering and a sortMode for the mode, and queries
 * the repository. showResults then chooses an adapter from sortMode, and a tap opens a
 * presentation or, for a row with no id, reopens this screen in mode 9 for that session.
 */
package com.velnevio.mydefaultpname;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.adapters.GroupedPresentationAdapter;
import com.velnevio.mydefaultpname.adapters.PresentationListAdapter;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listeners.SwipeDetector;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationList;
import com.velnevio.mydefaultpname.presentations.PresentationNumberComparator;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationSearchParams;
import com.velnevio.mydefaultpname.presentations.PresentationTitleNumberDisplay;
import com.velnevio.mydefaultpname.sessions.TitleTemplate;
import com.velnevio.mydefaultpname.utils.AlphaNumComparator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PresentationSearchActivity extends BaseListActivity {

	@Override
	public final boolean hasBookmarkFilter() {
		return true;
	}
	@Override
	protected final void setupActionBar() {
		ExtraDelimitedText labels;
		String actionTitle = "";
		this.actionBar = ActionBarFactory.create(16, getConferenceContext());
		
		ConfigInfo ca = EventScribeApplication.getConfigInfo();
		
		// A date in the query wins over every search mode. The regex removes a trailing comma,
		// space and four-digit year from 2010 through 2099, so a day label ending in such a year
		// is shown without it, while other years stay in the title.
		if (queryBuilder.hasDate()) {									//day date
			String day = queryBuilder.getDate();
			actionTitle = day.replaceFirst(", 20[1-9][0-9]$", "");
		} else {
			// The literal modes 2 and 6 and ITEMS_HAPPENING_NOW take numbered parts of this
			// delimited config string. searchMode starts at NULL_SEARCH_MODE, which equals
			// ITEMS_BY_PRESENTATION_TITLE (0), so that starting value selects the
			// presentation-titles label.
			labels = new ExtraDelimitedText(ca.getLabels());
			
			switch(searchMode) {
			case ITEMS_BY_PRESENTATION_TITLE: 						actionTitle = ca.getLabelPresentationTitles(); break;
			case PRESENTATION_LIST_IN_PRESENTATION_NUMBER_ORDER: 	actionTitle = ca.getLabelBrowseByPresentationNumber(); break;
			case ITEMS_BY_DAY:										
            	if(queryBuilder.hasSessionName()) {
            		actionTitle = queryBuilder.getSessionName();
            	} else { actionTitle = ca.getLabelSearchByDay(); }
            	break;
			case ITEMS_BY_ROOM:										actionTitle = queryBuilder.getTrackName(); break;
			case ITEMS_BY_SPEAKER:  								actionTitle = ca.getLabelSearchBySpeaker(); break;
			case ITEMS_BY_COURSE_TITLE: 							actionTitle = queryBuilder.getSessionName(); break;
			case ITEMS_BY_TRACK:
				if(queryBuilder.hasCourseName()) {
            		actionTitle = queryBuilder.getCourseName();
            	} else { actionTitle = ca.getLabelSearchByCourse(); }
				break;
			case SCHEDULE_AT_A_GLANCE:
				actionTitle = ca.getLabelScheduleAtAGlance();
				break;
			case 2:
				actionTitle = labels.getPart(23);
				break;
			case 6:
				actionTitle = labels.getPart(21);
				break;
			case ITEMS_HAPPENING_NOW:
				actionTitle = StringUtils.defaultIfEmpty(labels.getPart(36), "Happening Now");
				break;
			}
		}
		// A mode the switch does not match leaves the title as the empty string set at the top.
		actionBar.setTitle(actionTitle);
		this.addBanner(new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker()).createBannerView("Presentations"));
	}

	private Bundle intentBundle;
	/**
	 * The query bundle travels under the "bundle" key, which onCreate reads back, so both places
	 * must change together.
	 */
	public static Intent newIntent(Context packageContext, Bundle itemsBundle) {
		Intent intent = new Intent(packageContext, PresentationSearchActivity.class);
		intent.putExtra("bundle", itemsBundle);
		return intent;
	}
	
	@Override
	protected final boolean hasSideIndex() {
		return true;
	}
	
	private PresentationSearchParams queryBuilder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The repository, the params and searchMode are all set before super.onCreate. If the base
		// onCreate calls setupActionBar or filterItems, those methods already find them.
		this.presentationStore = new PresentationRepository(getApplicationContext(),getConferenceContext());
		
		intentBundle = getIntent().getBundleExtra("bundle");
		this.queryBuilder = new PresentationSearchParams(intentBundle);
		this.queryBuilder.readBundle();
		
		this.searchMode = queryBuilder.getSearchOption();
		
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * Holds the last result of filterItems, and showResults builds its adapter from this field.
	 */
	PresentationList searchResults = null;
	ListAdapter listAdapter = null;
	
	boolean sortByTime = true;
	int searchMode = NULL_SEARCH_MODE;
	/**
	 * sortMode persists between filterItems calls and changes only on the paths that assign it.
	 * Modes that break without setting it keep the value chosen earlier in the same call or in a
	 * prior call.
	 */
	int sortMode = BY_TIME;
	/**
	 * These display flags start true and only SCHEDULE_AT_A_GLANCE turns them off. Nothing turns
	 * them back on for the rest of the activity's life.
	 */
	boolean showNumbers = SHOW_NUMBERS;
	boolean showSpeakers = SHOW_SPEAKERS;
	boolean showRooms = SHOW_ROOMS;

	@Override
	public final List filterItems(CharSequence constraint) {
		try {
			sortByTime = true;
			// The default ordering comes out as "presentationTimeStartUNIX,
			// PresentationTitleSorting COLLATE NOCASE". In SQL the case-insensitive collation
			// therefore applies only to the title column, which sorts after start time.
			String orderBy = 
					String.format("%s COLLATE NOCASE",
					TextUtils.join(", ", new String[] { "presentationTimeStartUNIX","PresentationTitleSorting" } ));
			
			// The base filters come from the params, and the keys put below overwrite any entries
			// of the same name that the params returned.
			HashMap<String,String> whereClauses = this.queryBuilder.buildSearchMap();
			
			//Determine the schedule codes we will be using
			whereClauses.put("scheduleCode", "P");
			
			//bookmark
			if (bookmarkFilterOn) {
				whereClauses.put("bookmarked", "1");
			}
			
			//check sort mode
			if (queryBuilder.hasDate()) { //meetings are chronological
				// A date forces chronological sorting, but a track or course name checked next
				// overrides it with BY_TIME, and the mode switch can override both.
				sortMode = BY_CHRONOLOGY;
			}

			//if searching by academy or course, sort by time
			if (queryBuilder.hasTrackName() || queryBuilder.hasCourseName()) {
				 	sortMode = BY_TIME;
			}
			
			// Every path that passes whereClauses to the repository is limited to the current
			// account's client and event ids.
			whereClauses.put("appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
        	whereClauses.put("appEventID",  EventScribeApplication.getAccountDetails().getAppEventID());
			
			//Some searches need something else other than the time start sort order
			switch (searchMode) {
				// Modes 2 and 6, ITEMS_HAPPENING_NOW, ITEMS_BY_SPEAKER, number browsing,
				// SPECIALTY_ACADEMY_MENU_ITEMS, and ITEMS_BY_DAY with sessions shown all return
				// directly. They skip the shared search and the optional number re-sort at the
				// end.
				case 2: {
					searchResults = presentationStore.searchDownloadedPresentations(constraint, whereClauses);
					return searchResults;
				}
				case SCHEDULE_AT_A_GLANCE: {
					// Schedule-at-a-glance swaps the schedule code to G and hides numbers,
					// speakers and rooms, then goes on to the shared search. It keeps whatever
					// sortMode was set above.
					whereClauses.put("scheduleCode", "G");
					showNumbers = false;
					showSpeakers = false;
					showRooms = false;
					break;
				}
				case ITEMS_HAPPENING_NOW:{
					searchResults = presentationStore.searchCurrentPresentations(orderBy, constraint, whereClauses);
					return searchResults;
				}
				case 6: {
					searchResults = presentationStore.searchPresentationsWithNotes(constraint, whereClauses);
					return searchResults;
				}
				case ITEMS_BY_SPEAKER:{
					// Speaker results are ordered by title alone, not by the start-time ordering.
					sortMode = SPEAKER_GROUPING;
					searchResults = presentationStore.searchPresentationsForPresenter(queryBuilder.getPresenterId(),constraint, whereClauses,
							 "PresentationTitleSorting COLLATE NOCASE");
					return searchResults;
				}
				case ITEMS_BY_COURSE_TITLE: {
					break;
				}
				case ITEMS_BY_DAY: {
					if (getConfigInfo().showSessions()) {
						// When the config shows sessions, this mode returns session groups instead
						// of single presentations, ordered by the by-day sorting setting.
						searchResults = presentationStore.getSessionGroups(constraint, getConfigInfo().getByDaySorting(), getConferenceContext(), whereClauses);
						return searchResults;
					}
					break;
				}
				case PRESENTATION_LIST_IN_PRESENTATION_NUMBER_ORDER:{
					// Number browsing orders by numberSorting, then presentationNumber, then
					// title. The list is then re-sorted in memory with AlphaNumComparator, so the
					// final order is the comparator's.
					orderBy =
							String.format("%s COLLATE NOCASE",
							TextUtils.join(", ", new String[] { "numberSorting", "presentationNumber", "PresentationTitleSorting" } ));
					
					sortMode = BROWSE_BY_NUMBER;
					searchResults = presentationStore.searchPresentationsWithNumber(orderBy, constraint, whereClauses);
					Collections.sort(searchResults, new AlphaNumComparator());
					return searchResults;
				}
				case SPECIALTY_ACADEMY_MENU_ITEMS: {
					// This mode queries through QueryParams instead of the where map, so the
					// where-map entries added above are not passed. It filters on the fields from
					// the params plus the event id of the context.
					QueryParams params = this.queryBuilder.buildFieldParams();
					params.addEquals("appEventID", getConferenceContext().getEventId());
					params.setOrderBy(orderBy);
					
					sortMode = BY_TIME;
					searchResults = new PresentationList(presentationStore.queryList(params), getConferenceContext());
					return searchResults;
				}
				case ITEMS_BY_ROOM:
				case ITEMS_BY_TRACK:
				default:
				{ 
					// For room, track and any other mode: with a track, course or app schedule
					// code, the time ordering stays and sortMode is BY_TIME. Otherwise results
					// sort by title alone, and SIMPLE makes showResults turn on the side index.
					if (queryBuilder.hasTrackName() || queryBuilder.hasCourseName() || queryBuilder.hasScheduleCodeApp()) {
						sortMode = BY_TIME;
					} else {
						orderBy =
								String.format("%s COLLATE NOCASE", "PresentationTitleSorting");
						
						sortMode = SIMPLE;
					}
				}
			}
			searchResults = presentationStore.searchPresentations(orderBy, constraint, whereClauses);
			// A by-day sorting setting of "1" re-sorts the shared search's result with
			// PresentationNumberComparator for the room, track, academy, day and course-title
			// modes. Only those of these modes that reach this line are affected.
			boolean orderByNumber =
					"1".equals(getConfigInfo().getByDaySorting()) &&
					(searchMode == ITEMS_BY_ROOM || searchMode == ITEMS_BY_TRACK || 
						searchMode == SPECIALTY_ACADEMY_MENU_ITEMS || searchMode == ITEMS_BY_DAY ||
						searchMode == ITEMS_BY_COURSE_TITLE);
			if (orderByNumber) Collections.sort(searchResults, new PresentationNumberComparator());	
		} catch (SQLException e1) {
			showDatabaseError();
			return null;
		}
		return searchResults;
	}

	@Override
	public final void showResults(List results) {
		// The adapter follows sortMode. BROWSE_BY_NUMBER gets the flat PresentationListAdapter
		// with memory and disk image caching. SIMPLE enables the side index before building the
		// grouped adapter, and every other mode gets the same grouped adapter without enabling it.
		if (this.sortMode == BROWSE_BY_NUMBER) {
			listAdapter = new PresentationListAdapter(this, R.layout.presentation_search_list, searchResults,presentationStore,
						imageLoader,sortByTime, showNumbers, showSpeakers, showRooms,
						new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(),getConfigInfo().hasPresentationNumbers()),
						getConferenceContext(),
						new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build(),
						new TitleTemplate(getConfigInfo().getSessionNumberFormat()));
		}
		else if (this.sortMode == SIMPLE) {
			this.setSideIndexEnabled(true);
			
			listAdapter = new GroupedPresentationAdapter(this, searchResults, presentationStore,imageLoader,
					sortByTime, showNumbers, sortMode, showSpeakers, showRooms,
					new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(),getConfigInfo().hasPresentationNumbers()),
					getConferenceContext(),new TitleTemplate(getConfigInfo().getSessionNumberFormat()));
		}
		else
			listAdapter = new GroupedPresentationAdapter(this, searchResults, presentationStore,imageLoader,
					sortByTime, showNumbers, sortMode, showSpeakers, showRooms,
					new PresentationTitleNumberDisplay(getConfigInfo().getPresNumberFormat(),getConfigInfo().hasPresentationNumbers()),
					getConferenceContext(),new TitleTemplate(getConfigInfo().getSessionNumberFormat()));
	        
		setListAdapter(listAdapter);
		ListView list = getListView();
		// One SwipeDetector is both the list's touch listener and an argument to the click
		// listener, so a click can be checked against the gesture just recorded.
		SwipeDetector swipeDetector=new SwipeDetector();
		list.setOnTouchListener(swipeDetector);
		
		
    	list.setOnItemClickListener(new PresentationItemClickListener(this, swipeDetector));
    	
    	// The list is shown either way; the long toast only warns while the account reports that
    	// event info is not yet downloaded.
    	if(!EventScribeApplication.getAccountDetails().isEventInfoDownloaded()) {
        	Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
        }
	}

	@Override
	public final boolean hasSearchBox() {
		return true;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {	
		// The adapter item is cast, so every adapter used here must return Presentation objects
		// from getItem.
		Presentation presentation = (Presentation) listAdapter.getItem(position);
		openPresentation(presentation);
	}
	
	void openPresentation(Presentation presentation) {
		// A row with no presentation id stands for a session. This screen reopens with mode 9,
		// which equals ITEMS_BY_COURSE_TITLE, and gets the session id, the current date and the
		// row title as sessionName. That mode shows sessionName as its title when no date is set.
		if(presentation.getId() == null) {	
			//no presentation id, so open a list of the presentations with this session id
			HashMap<String,String> navBundle = new HashMap<String,String>();
			navBundle.put("sessionId", presentation.getSessionId());
			navBundle.put("date", queryBuilder.getDate());
			navBundle.put("sessionName", presentation.getTitle());
			Navigator.searchPresentations(this, 9, navBundle);
        } else {
        	Navigator.openPresentation(this, presentation.getId());
        }
	}

	/**
	 * These sort modes are set by filterItems and read by showResults and passed to the grouped
	 * adapter.
	 */
	private static final int SIMPLE = 2;
	private static final int BROWSE_BY_NUMBER = -1;
	private static final int BY_CHRONOLOGY = 3;
	private static final int BY_TIME = 1;
	private static final int SPEAKER_GROUPING = 2;

	/**
	 * These search modes come from the params; the values 2 and 6 also appear as literals in the
	 * switches, and 9 in openPresentation.
	 */
	private static final int NULL_SEARCH_MODE = 0;
	private static final int ITEMS_BY_PRESENTATION_TITLE = 0;
	private static final int SCHEDULE_AT_A_GLANCE = 3;
	private static final int ITEMS_HAPPENING_NOW = 5;
	private static final int ITEMS_BY_ROOM = 7;
	private static final int ITEMS_BY_SPEAKER = 8;
	private static final int ITEMS_BY_COURSE_TITLE = 9;
	private static final int ITEMS_BY_DAY = 10;
	private static final int ITEMS_BY_TRACK = 11;
	private static final int PRESENTATION_LIST_IN_PRESENTATION_NUMBER_ORDER = 12;
	private static final int SPECIALTY_ACADEMY_MENU_ITEMS = 13;
	private static final boolean SHOW_NUMBERS = true;
	private static final boolean SHOW_SPEAKERS = true;
	private static final boolean SHOW_ROOMS = true;
	
	private PresentationRepository presentationStore = null;

	
}
