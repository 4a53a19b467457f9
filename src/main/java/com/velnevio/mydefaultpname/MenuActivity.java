/*
 * Shows one configurable submenu of event content, chosen by the integer "menuId" intent extra, as
 * a list of text labels. onCreate reads label strings and intent filters into fields, filterItems
 * rebuilds the shared nameList for the current menuId from configuration, presentation and poster
 * queries, and showResults wraps that list in an adapter. onItemClick maps the tapped label back
 * to a navigation target by comparing it with the same labels, so the strings added in filterItems
 * and those tested in onItemClick must match. setupActionBar picks the title and row layout per
 * menuId and adds a banner when menuTitle is set.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.adapters.AlphabetSectionAdapter;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.config.BoostSettings;
import com.velnevio.mydefaultpname.dao.DaoFactory;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.PresentationSettings;
import com.velnevio.mydefaultpname.sessions.SuperSessionBrowseByDateWithFilterActivity;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MenuActivity extends BaseListActivity {

    private static final String qrScanLabel = "QR Scan Presentation";
    /**
     * Added to menu 5 only when a phone expo map URL exists and the showExhibitorMap resource is
     * false; onItemClick tests the same text as a literal.
     */
    private static final String exhibitFloorplanLabel = "Exhibit Floorplan";
    /**
     * Read from the intent in onCreate and passed to getDistinctColumnValues when building menu
     * 22.
     */
    public boolean isMultiField = false;
    public String attendeesLabel = null;
	
	/**
	 * Assigned in showResults; onItemClick reads the tapped item back from it, so clicks depend on
	 * showResults having run first.
	 */
	private ListAdapter listAdapter        = null;
	/**
	 * Selects which menu this instance shows; it is 0 when the intent carries no extra, which
	 * falls to the default branch of each switch.
	 */
	private int         menuId             = 0;
	private String      speakerBiosLabel   = null;
	private String      browseLabel        = null;
	private String      appUsersLabel   = null;
	private String		happeningNowLabel  = null;
	private String		posterPresentersLabel  = null;
	private String 		presentationsWithNotesLabel = null;
	private String		notesLabel = null;

	private String 		boothsLabel    	   = null;
	private String 		exhibitorsLabel    = null;
	private String 		sponsorsLabel      = null;
	/**
	 * filterItems clears and refills this single list and returns the same instance each time
	 * rather than a new one.
	 */
	private List<String> nameList          = new ArrayList<String>();
    PresentationSettings presentationSettings;
    BoostSettings boostSettings;
	/**
	 * Runs parallel to the menu 18 rows: filled in filterItems in the same order as nameList so
	 * onItemClick can index it by row position; reset to empty in onResume.
	 */
	private ArrayList<String> posterSessionNames = null;
	
	
	/**
	 * Built from the configured labels string; individual labels are fetched from it by numeric
	 * index through getPart.
	 */
	private ExtraDelimitedText labelProvider = null; 
	private String sessionsLabel		= null;
	private String topicLabel			= null;
	private String bannerLabel			= null;
	
	private String menuTitle			= null;
    private PresentationRepository presentationRepository = null;
	private PosterDataStore posterManager = null;
	/**
	 * Default row layout; setupActionBar switches it to poster_track_row for menus 9, 11, 20 and
	 * 22, and showResults uses whatever value is current at that moment.
	 */
	private int rowLayout = R.layout.menu_list_row;
	

	private String scheduleCodeAppFilter = null;
	private String scheduleCode2Filter = null;
    private String buildCodeFilter = null;
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
        presentationRepository = new PresentationRepository(getApplicationContext(), getConferenceContext());
        posterManager = new PosterDataStore(getApplicationContext());
		labelProvider = new ExtraDelimitedText(getConfigInfo().getLabels());
        presentationSettings = getConfigInfo().getEventJson().getPresentationSettings();
        boostSettings = getConfigInfo().getEventJson().getBoostSettings();

		// Labels come from fixed slot indexes; the presentations-with-notes and happening-now
		// labels fall back to a string resource or a literal when their slot is empty.
		speakerBiosLabel = labelProvider.getPart(3);
		attendeesLabel = labelProvider.getPart(16);
		appUsersLabel = labelProvider.getPart(5);
		posterPresentersLabel = labelProvider.getPart(4);
		presentationsWithNotesLabel = StringUtils.defaultIfEmpty(labelProvider.getPart(21), getString(R.string.presentations_with_notes));
		notesLabel = labelProvider.getPart(23);
		
		boothsLabel    	= labelProvider.getPart(7);
		exhibitorsLabel = labelProvider.getPart(8);
		sponsorsLabel   = labelProvider.getPart(9);
		
		browseLabel		= labelProvider.getPart(17);

		sessionsLabel = labelProvider.getPart(33);
		topicLabel    = labelProvider.getPart(34);
		bannerLabel   = labelProvider.getPart(35);
		happeningNowLabel  = StringUtils.defaultIfEmpty(labelProvider.getPart(36), "Happening Now");
		
		isMultiField = getIntent().getBooleanExtra("isMultiField", false);
		
		scheduleCodeAppFilter = getIntent().getStringExtra("scheduleCodeApp");
		scheduleCode2Filter = getIntent().getStringExtra("scheduleCode2");
		buildCodeFilter = getIntent().getStringExtra("buildCodeFilter");
		

		// menuTitle chooses the banner in setupActionBar: menus 2, 4, 9 and 10 use
		// "Presentations", menus 11, 12, 18, 20 and 21 use "Posters", menu 1 uses "People", and
		// all others get no banner.
		menuId = getIntent().getIntExtra("menuId", 0);
		switch(menuId) {
			case 2:
			case 4:
			case 9:
			case 10:
				menuTitle = "Presentations";
			break;
			case 11:
			case 12:
			case 18:
			case 20:
			case 21: 
				menuTitle = "Posters";
			break;
			case 1:
			    menuTitle = "People";
			break;
			default: break;
		}
		
		// Labels, filters and menuId are assigned before this call, so any overridden hook the
		// base class runs during its onCreate already sees them.
		super.onCreate(savedInstanceState);
		
		// Menu 6 lists booth keywords, so the user is warned with a toast while exhibitor data is
		// not yet marked as downloaded.
		if(menuId == 6 && !(EventScribeApplication.getAccountDetails().isExhibitorsDownloaded())){
			Toast.makeText(this, "Event Information is still being downloaded.  Please be patient.", Toast.LENGTH_LONG).show();
		}

	}	

    @Override
    public void onResume() {
        // A fresh list is made before the base onResume so menu 18 session names collected
        // afterwards start from empty.
        posterSessionNames = new ArrayList<String>();
        super.onResume();
    }

    private void applyBuildCodeFilter(QueryParams posterQuery) {
        if (StringUtils.hasText(buildCodeFilter)) {
            posterQuery.addIn("buildCodeFilter", Arrays.asList(buildCodeFilter.split("@@@")));
        }
    }

	/**
	 * Appends the distinct, non-empty poster dates for this event to nameList, additionally
	 * requesting order by posterStartTimeUNIX; used by menus 12 and 21.
	 */
	private void loadPosterDates() throws SQLException {
		QueryParams posterQuery  = createPosterQuery("posterDate");
		posterQuery.setOrderBy("posterStartTimeUNIX");
        applyBuildCodeFilter(posterQuery);

		for (PosterData poster : posterManager.queryBookmarkedPosters(posterQuery)) {
			nameList.add(poster.getPosterDate());
		}
	}
    /**
     * Builds a query that selects only the given column for the current event, excludes empty
     * values, orders by that column and is marked distinct, so each value appears once.
     */
    private static QueryParams createPosterQuery(String field) {
        QueryParams query = new QueryParams();
        query.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
        query.addSelectColumns(new String[]{field});
        query.addOrderBy(field);
        query.addNotEquals(field, "");
        query.setDistinct();
        return query;
    }

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final List filterItems(CharSequence inSearchString) {
		// Rebuilds the list from scratch on every call; the search string is not used because this
		// screen reports no search box.
		nameList.clear();
		// An SQLException from any query ends the switch and shows a database error, and nameList
		// keeps whatever rows were added before the failure.
		try {
			
			switch(menuId) {
				case 2: 
					
					// The order of the add calls is the row order on screen.
					if (getConfigInfo().showHappeningNow()) { 
						nameList.add(happeningNowLabel);
					}					
					
					nameList.add(getConfigInfo().getLabelPresentationSection());
					nameList.add(getConfigInfo().getLabelMyPlan());
				break;
			
				case 4: 
					
					if (getConfigInfo().hasSearchByDate()) {
						nameList.add(getConfigInfo().getLabelSearchByDay());					
					}

					if (presentationSettings.isSuperSessionsEnabled()) {
						nameList.add(presentationSettings.getBrowseBySuperSessionLabel());
					}
										
					if (getConfigInfo().showCourses()) {
						nameList.add(getConfigInfo().getLabelSearchByCourse());
					}
						
					if (getConfigInfo().showTracks()) {					
						nameList.add(getConfigInfo().getLabelSearchByTrack());			
					}
					
					nameList.add(getConfigInfo().getLabelPresentationTitles());
	
					// add browse by number 
					if (getConfigInfo().showBrowseByPresentationNumber()) {
						nameList.add(getConfigInfo().getLabelBrowseByPresentationNumber());
					}
					nameList.add(getConfigInfo().getLabelSearchBySpeaker());
					
					if (getConfigInfo().showThumbsPage()) {
						nameList.add("Presentation Thumbnails");
					}
					
					// Always listed, unlike the notes label below, which is added only when it has
					// text.
					nameList.add(presentationsWithNotesLabel);
					if (StringUtils.hasText(notesLabel)) {
						nameList.add(notesLabel);
					}
					
				break;
				
				
				case 1: 
					if (getConfigInfo().showSpeakerBios() && getConfigInfo().hasPresentations()) {
						nameList.add(speakerBiosLabel);
					}
					if(getConfigInfo().showPosterPresenters() && getConfigInfo().hasPosters()){
						nameList.add(posterPresentersLabel);
					}
					if(getConfigInfo().hasAppUsers()){
						nameList.add(appUsersLabel);
					}
					if(getConfigInfo().hasAttendees()){
						nameList.add(attendeesLabel);
					}
					if (StringUtils.isYes(getConfigInfo().getWhosWhoMode())) {
						nameList.add(getConfigInfo().getWhosWhoLabel());
					}
					// Shown only when the account holds one of the configured team member roles.
					if (EventScribeApplication.getAccountDetails().hasTeamMemberAccess(boostSettings.getBoostTeamMemberRoles())) {
						nameList.add(getConfigInfo().getTeamMemberBrowseByLabel());
					}
				break;
				
				case 5:
						nameList.add(boothsLabel);
						nameList.add(exhibitorsLabel);
						nameList.add(sponsorsLabel);
						// The floorplan row appears only when a map URL exists and the exhibitor
						// map resource flag is off.
						if (StringUtils.hasText(getConfigInfo().getPhoneExpoMap()) 
								&& !getResources().getBoolean(R.bool.showExhibitorMap)) {
							nameList.add(exhibitFloorplanLabel);
						}
				break;
				
				case 6:
					// Lists the booth keywords recorded for the current event through the booth
					// DAO.
					BoothDataDao boothDao = (BoothDataDao) DaoFactory.create(DataType.BOOTH, getConferenceContext());
					
					QueryParams query = new QueryParams();
					query.addEquals("appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
					
					for (String name : boothDao.searchKeywords(query, null)) {
						nameList.add(name);
					}

				break;
				
				
				case 11: {
                    QueryParams posterQuery = createPosterQuery("posterTrack");
                    applyBuildCodeFilter(posterQuery);

					for (PosterData poster : posterManager.queryBookmarkedPosters(posterQuery)) {
						nameList.add(poster.getPosterTrack());
					}
					break;
				}
				case 20:
                    QueryParams posterQuery = createPosterQuery("topic");
                    applyBuildCodeFilter(posterQuery);

					for (PosterData poster : posterManager.queryBookmarkedPosters(posterQuery)) {
						// The HTML apostrophe entity is turned back into a plain quote, e.g.
						// "Children&#39;s Health" becomes "Children's Health".
						nameList.add(poster.getTopic().replace("&#39;", "'"));
					}
				break;
				
				case 9:  
					// Empty lists mean no filtering; a track is kept only if it matches every
					// non-empty filter, e.g. with scheduleCode2 "X@@@Y" a track coded "Z" is
					// skipped.
					List<String> appScheduleCodeValues = Collections.emptyList();
					if (StringUtils.hasText(scheduleCodeAppFilter)) {
						appScheduleCodeValues = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
					}

					List<String> scheduleCode2Values = Collections.emptyList();
					if (StringUtils.hasText(scheduleCode2Filter)) {
						scheduleCode2Values = Arrays.asList(scheduleCode2Filter.split("@@@"));
					}

					for (Presentation track : presentationRepository.getTracks()) {
						if (scheduleCode2Values.size() > 0 && !scheduleCode2Values.contains(track.getScheduleCode2())) {
							continue;
						}
						if (appScheduleCodeValues.size() > 0 && !appScheduleCodeValues.contains(track.getScheduleCodeApp())) {
							continue;
						}
						
						// Track names repeat across presentations, so duplicates are dropped while
						// first-seen order is kept.
						if (!nameList.contains(track.getTrack())) {
							nameList.add(track.getTrack());
						}
					  }

				break;

				case 18:
					QueryParams query2 = createPosterQuery("posterSessionName");
                    applyBuildCodeFilter(query2);

					// Each session name goes into both lists in step so that row positions line up
					// for onItemClick.
					for (PosterData poster : posterManager.queryBookmarkedPosters(query2)) {
						nameList.add(poster.getPosterSessionName());
						posterSessionNames.add(poster.getPosterSessionName());
					}
				break;
				
				case 12:
				case 21:
					loadPosterDates();
				break;
				
				case 14:
					// Twitter and Facebook rows are hidden when their label is a false value;
					// LinkedIn and Instagram rows need both a URL and a label in slots 14 and 20.
					if (!StringUtils.isFalse(getConfigInfo().getLabelTwitter())) {
						nameList.add(getConfigInfo().getLabelTwitter());
					}

					if (StringUtils.hasText(getConfigInfo().getLinkedInURL()) && StringUtils.hasText(labelProvider.getPart(14))) {
						nameList.add(labelProvider.getPart(14));
					}

					if (!StringUtils.isFalse(getConfigInfo().getLabelFacebook())) {
						nameList.add(getConfigInfo().getLabelFacebook());
					}

					if (!getConfigInfo().suppressCamera()) {
						// The photo row uses the configured photo label or the photos resource;
						// onItemClick accepts either text.
						String photoLabel = StringUtils.hasText(getConfigInfo().getLabelPhoto()) 
												? getConfigInfo().getLabelPhoto() 
												: getString(R.string.photos);
						nameList.add(photoLabel);
					}

					if (StringUtils.hasText(getConfigInfo().getInstagramURL()) && StringUtils.hasText(labelProvider.getPart(20))) {
						nameList.add(labelProvider.getPart(20));
					}
				break;
				
				case 10:

					List<String> appScheduleCodeValuesForCourse = Collections.emptyList();
					if (StringUtils.hasText(scheduleCodeAppFilter)) {
						appScheduleCodeValuesForCourse = Arrays.asList(scheduleCodeAppFilter.split("@@@"));
					}

					List<String> scheduleCode2ScheduleValues = Collections.emptyList();
					if (StringUtils.hasText(scheduleCode2Filter)) {
						scheduleCode2ScheduleValues = Arrays.asList(scheduleCode2Filter.split("@@@"));
					}

					for (Presentation course : presentationRepository.getCourses()) {
						// Presentations without a course name are skipped; the remaining
						// schedule-code filtering and deduplication follow the same rules as menu
						// 9.
						if (!StringUtils.hasText(course.getCourseName())) {
							continue;
						}
						
						if (scheduleCode2ScheduleValues.size() > 0 && !scheduleCode2ScheduleValues.contains(course.getScheduleCode2())) {
							continue;
						}
						if (appScheduleCodeValuesForCourse.size() > 0 && !appScheduleCodeValuesForCourse.contains(course.getScheduleCodeApp())) {
							continue;
						}
						if (!nameList.contains(course.getCourseName())) {
							nameList.add(course.getCourseName());
						}
					}

				break;

				case 22:

					// Distinct values of the column named by the "field" extra, with multi-field
					// handling taken from isMultiField.
					List<String> values = presentationRepository.getDistinctColumnValues(getIntent().getStringExtra("field"), isMultiField);
					int valuesSz        = values.size();
					String cur = null;

					for (int i=0; i<valuesSz; ++i) {
						cur = values.get(i);
						// Blank and whitespace-only values are skipped.
						if (!StringUtils.hasText(cur) || cur.trim().equals("")) {
							continue;
						}
						// Only this exact value has its "<" escaped, becoming "Beginner (&lt;1
						// year)"; every other value is added unchanged.
						if (cur.equals("Beginner (<1 year)")) {
							nameList.add(cur.replace("<", "&lt;"));
						} else {
							nameList.add(cur);
						}

					}
				break;

				default: break;
			}
		} catch (SQLException e) {
			showDatabaseError();
		}
		return nameList;
	}

	@Override
	public final void showResults(List results) {
		
		// These four menus get the sectioned alphabet adapter with the side index, and all others
		// get a plain ArrayAdapter; the same set is repeated in hasSideIndex and both must stay in
		// step.
		if (menuId == 22
		    || menuId == 9
		    || menuId == 11
		    || menuId == 10) {
			listAdapter = new AlphabetSectionAdapter(this, rowLayout, results);
            setSideIndexEnabled(true);
		} else {
			// Uses rowLayout as left by setupActionBar, with list_content as the text view for
			// each row.
			listAdapter = new ArrayAdapter<String>(this, rowLayout, R.id.list_content, results);
            setSideIndexEnabled(false);
		}
		
		setListAdapter(listAdapter);
		
	}
	
	@Override
	protected final boolean hasSideIndex() {
		return (menuId == 22 || menuId == 9 || menuId == 11 || menuId == 10);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Rows are plain strings, so the tapped label is compared against the labels filterItems
		// added.
		String name = (String)listAdapter.getItem(position);
		HashMap<String, String> parameters  = new HashMap<String, String>();
		
		switch(menuId) {
		
		
		case 1:
			// These checks repeat the config conditions used when building the list, so a label
			// navigates only when its row would have been shown.
			if(speakerBiosLabel.equals(name) && getConfigInfo().showSpeakerBios() ){
				Navigator.openPresentationSpeakers(this);
			}
			else if(posterPresentersLabel.equals(name) && getConfigInfo().showPosterPresenters()){
				Navigator.openPosterSpeakers(this);
			}			
			else if(attendeesLabel.equals(name) && getConfigInfo().hasAttendees()){
				Navigator.openAttendeeSearch(this);
			}	
			else if(appUsersLabel.equals(name) && getConfigInfo().hasAppUsers())
			{
				Navigator.openAppUserSearch(this);
			}
			else if (name.equals(getConfigInfo().getWhosWhoLabel()) && getConfigInfo().hasWhosWho()) {
				Navigator.openWhoSearch(this);
			}
			else if (name.equals(getConfigInfo().getTeamMemberBrowseByLabel())){
				Navigator.openTeamMemberSearch(this);
			}
			break;
		
		case 5:
			if(boothsLabel.equals(name)){
				// Booths opens this activity again as menu 6, while exhibitors and sponsors open
				// booth search with types 2 and 1.
				Navigator.openMenu(this, 6);
			} else if(exhibitorsLabel.equals(name)) {
				Navigator.openBoothSearch(this, 2, null);
			} else if (sponsorsLabel.equals(name)) {
				Navigator.openBoothSearch(this, 1, null);
			} else if ("Exhibit Floorplan".equals(name)) {
				Navigator.openWebUrl(this, getConfigInfo().getPhoneExpoMap());
			}
		break;

		case 6:
			// A tapped booth keyword opens exhibitor booth search filtered by that keyword.
			Navigator.openBoothSearch(this, 2, name);
		break;
		
		case 18:
			// The session is read from the parallel list by row position; the "All Posters" entry
			// opens an unfiltered poster search with option 2.
			String posterSessionName = posterSessionNames.get(position);
			if (posterSessionName.equals("All Posters")) {
				launchSearch(2, null, null);
			}
			else {
				launchSearch(8, "posterSession", posterSessionName);
			}
		break;
		
		case 2:

			if (getConfigInfo().getLabelPresentationSection().equals(name)) {
				// The presentation section entry reopens this activity as menu 4.
				Navigator.openMenu(this, 4);
			} else if (getConfigInfo().getLabelMyPlan().equals(name)) {
				Navigator.openMySchedule(this);
			} else if (happeningNowLabel.equals(name)) {
				Navigator.searchPresentationsByKey(this, 5, null, null);	
			}
		break;

		case 4:
			// Labels are tested in order and the first match wins, so if two configured labels
			// share the same text, the earlier branch handles the tap.
			if (getConfigInfo().getLabelSearchByDay().equals(name)) {
				Navigator.openPresentationBrowseByDate(this, new Bundle(), getConfigInfo().showSessions(),
						presentationSettings.isTabbedBrowseByDayEnabled(), presentationSettings.isSuperSessionsEnabled());
			} else if (getConfigInfo().getLabelPresentationTitles().equals(name)) {
				Navigator.searchPresentationsByKey(this, 0, null, null);
			} else if (name.equals(getConfigInfo().getLabelSearchByCourse()) && getConfigInfo().showCourses()) {
				Navigator.openMenu(this, 10);
			} else if (getConfigInfo().getLabelBrowseByPresentationNumber().equals(name)) {
				Navigator.searchPresentationsByKey(this, 12, null, null);
			} else if (getConfigInfo().getLabelSearchBySpeaker().equals(name)) {
				Navigator.openPresenterSearch(this);
			} else if (getConfigInfo().getLabelSearchByTrack().equals(name)) {
				Navigator.openMenu(this, 9);
			} else if ("Presentation Thumbnails".equals(name)) {
				Navigator.openThumbnailSearch(this);
			} else if (presentationsWithNotesLabel.equals(name)) {
				Navigator.searchPresentationsByKey(this, 6, null, null);
			} else if (notesLabel.equals(name)) {
				Navigator.searchPresentationsByKey(this, 2, null, null);
			} else if (qrScanLabel.equals(name)) {
				Navigator.openSimpleScanner(this);
			} else if (presentationSettings.getBrowseBySuperSessionLabel().equals(name)) {
				startActivity(SuperSessionBrowseByDateWithFilterActivity.createIntent(this, new Bundle()));
			}
		break;

		case 9:
			// The raw "@@@"-joined filter strings are passed on, so the search can apply the same
			// schedule-code limits that were used to build this list.
			parameters.put("trackName", name);

			if (StringUtils.hasText(scheduleCode2Filter)) {
				parameters.put("scheduleCode2", scheduleCode2Filter);
			}
			if (StringUtils.hasText(scheduleCodeAppFilter)) {
				parameters.put("scheduleCodeApp", scheduleCodeAppFilter);
			}
			
			Navigator.searchPresentations(this, 7, parameters);
			return;
		case 10:			
			parameters.put("courseName", name);
			

			if (StringUtils.hasText(scheduleCode2Filter)) {
				parameters.put("scheduleCode2", scheduleCode2Filter);
			}
			if (StringUtils.hasText(scheduleCodeAppFilter)) {
				parameters.put("scheduleCodeApp", scheduleCodeAppFilter);
			}
			
			Navigator.searchPresentations(this, 11, parameters);			
			return;
		case 22:
			
			// Searches presentations by the column named in the "field" extra and the tapped
			// value.
			parameters = new HashMap<String, String>(2);
			parameters.put("fieldName", getIntent().getStringExtra("field"));
			parameters.put("fieldValue", name);
			Navigator.searchPresentations(this, 13, parameters);

		break;
		
		case 12:
			// Poster menus hand a search option and the tapped value, under the matching field
			// key, to launchSearch.
			launchSearch(7, "posterDate", name);
		break;
		case 11:
			launchSearch(3, "posterTrack", name);
        break;

		case 14:
			if (getConfigInfo().getLabelFacebook().equals(name)) {
				Navigator.openLink(this, getConfigInfo().getFacebookURL());
			} else if (getConfigInfo().getLabelTwitter().equals(name)) {
				Navigator.openLink(this, getConfigInfo().getTwitterURL());
			}else if (getConfigInfo().getLabelPhoto().equals(name) || getString(R.string.photos).equals(name)) {
				Navigator.openPhotoSearch(this);
			} else if (labelProvider.getPart(20).equals(name)) {
				Navigator.openWebUrl(getApplicationContext(), getConfigInfo().getInstagramURL());
			} else if (labelProvider.getPart(14).equals(name)) {
				Navigator.openWebUrl(getApplicationContext(), getConfigInfo().getLinkedInURL());
			}
		
		break;
		case 20:
			launchSearch(10, "topic", name);
		break;
		case 21:
			launchSearch(11, "posterDate", name);
		break;
	
		default:
			// Menus without specific handling only respond to the QR scan label.
			if (qrScanLabel.equals(name)) {
				Navigator.openSimpleScanner(this);
			}
		break;
		}
		
	}

	/**
	 * Bundles the search option, the build code filter and one field/value pair for
	 * openPosterSearch; menu 18's "All Posters" path passes null for both the field and the value.
	 */
	private void launchSearch(int searchOption, String field, String value) {
		Bundle extras = new Bundle();
		extras.putInt("searchOption", searchOption);
		extras.putString("buildCodeFilter", buildCodeFilter);
		extras.putString(field, value);
		Navigator.openPosterSearch(this, extras);
	}

    @Override
    protected final void setupActionBar() {
        // Besides the title, this switch sets rowLayout for some menus, and showResults reads that
        // value later.
        actionBar = ActionBarFactory.create(16, getConferenceContext());

        String title;
        switch (menuId) {
            case 2:
                title = getConfigInfo().getLabelEducationSection();
                break;
            case 4:
                title = getConfigInfo().getLabelPresentationSection();
                break;
            case 14:
                title = getConfigInfo().getLabelSocial();
                break;
            case 5:
                title = labelProvider.getPart(10);
                break;
            case 6:
                title = boothsLabel;
                break;
            case 7:
                title = exhibitorsLabel;
                break;
            case 8:
                title = sponsorsLabel;
                break;
            case 1:
                title = labelProvider.getPart(0);
                break;
            case 12:
                title = getConfigInfo().getLabelBrowseByPosterDay();
                break;
            case 20:
                title = topicLabel;
                rowLayout = R.layout.poster_track_row;
                break;
            case 11:
                title = getConfigInfo().getLabelPosterTrack();
                rowLayout = R.layout.poster_track_row;
                break;
            case 18:
                title = getConfigInfo().getLabelBrowseByPosterSession();
                break;
            case 10:
                title = getConfigInfo().getLabelSearchByCourse();
                break;
            case 9:
                title = getConfigInfo().getLabelSearchByTrack();
                rowLayout = R.layout.poster_track_row;
                break;
            case 22:
                // Menu 22 falls through to the default branch, so it gets the track row layout but
                // an empty title.
                rowLayout = R.layout.poster_track_row;
                // fall through: no title for this menu
            default:
                title = "";
                break;
        }
        actionBar.setTitle(title);

        // A banner is added only for menus that were given a menuTitle in onCreate.
        if (menuTitle != null) {
            BannerViewFactory bannerViewFactory = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
            addBanner(bannerViewFactory.createBannerView(menuTitle));
        }
    }

}
