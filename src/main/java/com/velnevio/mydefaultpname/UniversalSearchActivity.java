/*
 * Searches many kinds of event content at once and shows the hits as an expandable list grouped by
 * kind. onCreate creates a data source, a label and a RegionInfo section header only for kinds the
 * event config enables; documents are always included. filterItems queries each enabled kind with
 * the typed text and records every non-empty result under its section in groupHeaders and
 * resultsByGroup. showResults builds the adapter from those two fields rather than from its
 * argument, so filterItems must run first. The loading, help and list views are toggled according
 * to whether search text is present.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.appusers.AppUserDao;
import com.velnevio.mydefaultpname.appusers.query.BaseAppUserQuery;
import com.velnevio.mydefaultpname.appusers.query.LastNameAppUserQuery;
import com.velnevio.mydefaultpname.attendees.AttendeeData;
import com.velnevio.mydefaultpname.attendees.AttendeeRepository;
import com.velnevio.mydefaultpname.attendees.query.AttendeeQuery;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.base.ListFilter;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.booths.BoothDataDao;
import com.velnevio.mydefaultpname.booths.order.BoothOrderBuilder;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.documents.DocumentComparator;
import com.velnevio.mydefaultpname.documents.DocumentStore;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.posters.query.PosterQueryBase;
import com.velnevio.mydefaultpname.posters.query.PosterSortByTitleQuery;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeaker;
import com.velnevio.mydefaultpname.posters.speakers.PosterSpeakerManager;
import com.velnevio.mydefaultpname.posters.speakers.query.LastNameSortQuery;
import com.velnevio.mydefaultpname.posters.speakers.query.PosterPresenterQuery;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.presentations.query.PresentationQuery;
import com.velnevio.mydefaultpname.presenters.PresenterAdapterFactory;
import com.velnevio.mydefaultpname.presenters.PresenterData;
import com.velnevio.mydefaultpname.presenters.PresenterDao;
import com.velnevio.mydefaultpname.presenters.PresenterFilterFactory;
import com.velnevio.mydefaultpname.recycler.AdapterBuilder;
import com.velnevio.mydefaultpname.recycler.ListRowAdapter;
import com.velnevio.mydefaultpname.m.RegionInfo;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberSearchFilter;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.whoswho.WhoData;
import com.velnevio.mydefaultpname.whoswho.WhoDataManager;
import com.velnevio.mydefaultpname.whoswho.query.WhoQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * <p>Universal search.</p>
 *
 */
public class UniversalSearchActivity extends BaseListActivity {

	// Multi-type universal list.
	List<RegionInfo> groupHeaders;
	/**
	 * Maps each section header to its result list; rebuilt on every search with text, alongside
	 * groupHeaders, which fixes the display order.
	 */
	HashMap<RegionInfo, List> resultsByGroup;
	/**
	 * Shared by the presenter adapter factory and the result adapter; images are cached in memory
	 * and on disk, and EXIF data is considered.
	 */
	private ImageOptions imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().build();

	/**
	 * Each data source stays null unless onCreate enables its kind; filterItems touches one only
	 * after the matching check.
	 */
	private PresentationRepository presentationRepository = null;
	private PosterDataStore posterDataStore = null;
	private BoothDataDao boothDataDao = null;
	private PosterSpeakerManager posterSpeakerManager = null;
	private PresenterDao presenterDao = null;
	private AppUserDao appUserDao = null;
	private AttendeeRepository attendeeRepository = null;
	private WhoDataManager whosWhoDataManager = null;
	private DocumentStore documentStore = null;
	private TeamMemberDao teamMemberDao = null;

	/**
	 * Section titles: some come from indexed parts of the config's delimited label text, others
	 * from dedicated config getters.
	 */
	private ExtraDelimitedText labels = null;
	private String speakerLabel = null;
	private String presentationLabel = null;
	private String exhibitorLabel = null;
	private String appUserLabel = null;
	private String posterLabel = null;
	private String attendeeLabel = null;
	private String whosWhoLabel = null;
	private String teamMemberLabel = null;
	private String presenterLabel = null;

	/**
	 * Section headers; the first RegionInfo argument is a fixed id per kind, from 1 to 10, and the
	 * last is an int flag set built in onCreate.
	 */
	private RegionInfo presentationSection = null;
	private RegionInfo presenterSection = null;
	private RegionInfo posterSection = null;
	private RegionInfo speakerSection = null;
	private RegionInfo exhibitorSection = null;
	private RegionInfo appUserSection = null;
	private RegionInfo attendeeSection = null;
	private RegionInfo whosWhoSection = null;
	private RegionInfo documentSection = null;
	private RegionInfo teamMemberSection = null;

	/**
	 * Handles editor actions on the search box; attached in onCreate.
	 */
	private TextView.OnEditorActionListener editorActionListener = new UniversalSearchEditorActionListener(this);

	private PresenterAdapterFactory presenterAdapterFactory = null;

	/**
	 * Built from the account role and the event's boost settings. It supplies sponsor status to
	 * the presenter filter and is handed to the app-user query and the presenter adapter factory.
	 */
	private AccountTypeChecker accountTypeChecker = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Label parts are taken by index: 1 for presenters, 2 for speakers, 10 for exhibitors, 12
		// for posters and 15 for attendees.
		labels = new ExtraDelimitedText(getConfigInfo().getLabels());
		presenterLabel = labels.getPart(1);
		exhibitorLabel = labels.getPart(10);
		posterLabel = labels.getPart(12);
		speakerLabel = labels.getPart(2);
		whosWhoLabel = getConfigInfo().getWhosWhoLabel();
		presentationLabel = getConfigInfo().getLabelPresentationSection();
		attendeeLabel = labels.getPart(15);
		appUserLabel = getConfigInfo().getLabelFriends();
		teamMemberLabel = getConfigInfo().getTeamMemberLabel();

		accountTypeChecker = new AccountTypeChecker(EventScribeApplication.getAccountDetails().getRole(),
				getConfigInfo().getEventJson().getBoostSettings());

		// Presentations and presenters share one config switch, so both sources and both sections
		// exist together or not at all.
		if (getConfigInfo().hasPresentations()) {
			presentationRepository = new PresentationRepository(getApplicationContext(), getConferenceContext());
			presenterDao = new PresenterDao(getApplicationContext(), getConferenceContext());

			// Initialize the presenter adapter factory here.
			presenterAdapterFactory = new PresenterAdapterFactory(getConfigInfo(), accountTypeChecker, imageLoader,
					imageOptions, presenterDao, getConferenceContext());

			// Both base flags are always set. With presentation numbers on, format "2" adds 13 and
			// any other format adds 1024; for example, "2" gives 0xC00000 | 13 = 0xC0000D.
			int presentationFlags = 0x800000 | 0x400000;
			if (getConfigInfo().hasPresentationNumbers()) {
				// Various formats.
			  	presentationFlags |= "2".equals(getConfigInfo().getPresNumberFormat()) ? 13 : 1024;
			}
			int presenterFlags = 0;
			// Presenter rows get flag 33554432 only when showSpeakerPhotos is true; otherwise
			// presenterFlags stays 0.
			if (getConfigInfo().showSpeakerPhotos()) {
				presenterFlags |= 33554432;
			}

			presentationSection = new RegionInfo(1, presentationLabel, R.layout.universal_presentation_row, presentationFlags);
			presenterSection = new RegionInfo(2, presenterLabel,
					R.layout.universal_presenter_row, presenterFlags);
		}

		if (getConfigInfo().hasPosters()) {
			posterDataStore = new PosterDataStore(getApplicationContext());
			posterSpeakerManager = new PosterSpeakerManager(getApplicationContext(), getConferenceContext());
			// Poster and speaker sections use the same fixed flag value.
			posterSection = new RegionInfo(3, posterLabel, R.layout.universal_poster_row, 134217728);
			speakerSection = new RegionInfo(4, speakerLabel, R.layout.universal_speaker_row, 134217728);
		}

		if (getConfigInfo().hasExhibitors()) {
			boothDataDao = new BoothDataDao(getApplicationContext());

			int flags = 0;
			// The two exhibitor values are exclusive: hideExLogos chooses 67117056, otherwise
			// 8192.
			if (getConfigInfo().hideExLogos()) {
				flags |= 67117056;
			} else {
				flags |= 8192;
			}
			exhibitorSection = new RegionInfo(5, exhibitorLabel, R.layout.universal_exhibitor_row, flags);
		}

		if (getConfigInfo().hasAppUsers()) {
			int flags = 0;
			// Only the exact string "1" sets the flag; null or any other value leaves 0.
			if ("1".equals(getConfigInfo().getAppUserImageFlag())) {
				flags |= 33554432;
			}
			appUserSection = new RegionInfo(6, appUserLabel, R.layout.universal_app_user_row, flags);
			appUserDao = new AppUserDao(getApplicationContext());
		}

		if (getConfigInfo().hasAttendees()) {
			attendeeRepository = new AttendeeRepository(getApplicationContext());
			// The attendee flag is 1073741824 when showAttendeeOrg is true, else 0.
			int flags = getConfigInfo().showAttendeeOrg() ? 1073741824 : 0;
			attendeeSection = new RegionInfo(7, attendeeLabel, R.layout.universal_attendee_row, flags);
		}

		if (getConfigInfo().hasWhosWho()) {
			whosWhoDataManager = new WhoDataManager(getApplicationContext());
			whosWhoSection = new RegionInfo(8, whosWhoLabel,
					R.layout.universal_presenter_row, 0);
		}

		// Documents have no config switch, so this source and section are always created.
		documentStore = new DocumentStore(getApplicationContext());
		// Titled with the fixed text "Documents", not a configured label.
		documentSection = new RegionInfo(9, "Documents",
				R.layout.universal_document_row, 0);

		// Access is decided by the account details against the event's boost team-member roles;
		// without it, teamMemberDao and teamMemberSection stay null.
		if (EventScribeApplication.getAccountDetails()
				.hasTeamMemberAccess(getConfigInfo().getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
			teamMemberDao = new TeamMemberDao(getApplicationContext());
			teamMemberSection = new RegionInfo(10, teamMemberLabel, R.layout.team_member_universal_search_row, 0);
		}

		// filterText, read by showLoading and populateSideIndex, is inherited from the base list
		// activity, not set here.
		EditText searchBox = (EditText) findViewById(R.id.search_box);
		searchBox.setOnEditorActionListener(editorActionListener);
	}

	@Override
	protected final void showLoading() {
		// With text, only the spinner shows; without text, only the help text shows. The list
		// stays hidden either way until results arrive.
		if (StringUtils.hasText(filterText)) {
			findViewById(R.id.loading).setVisibility(View.VISIBLE);
			getListView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		} else {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.GONE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final void populateSideIndex() {
		// Reveals the list only for a non-empty search; for empty text the help text shown by
		// showLoading stays.
		if (StringUtils.hasText(filterText)) {
			findViewById(R.id.loading).setVisibility(View.GONE);
			getListView().setVisibility(View.VISIBLE);
			findViewById(R.id.universalSearchHelpTV).setVisibility(View.GONE);
		}
	}

	@Override
	protected final int getContentLayout() {
		return R.layout.universal_search;
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected final CharSequence getSubtitle() {
		// Empty subtitle; setupActionBar also clears the title.
		return "";
	}

	/**
	 * Row clicks are not handled here; child taps are wired to UniversalSearchChildClickListener
	 * in showResults.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
	}

	@Override
	public final boolean hasSearchBox() {
		return true;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	@Override
	public final List filterItems(CharSequence string) {
		// Stays null when StringUtils.hasText rejects the text, so the caller gets null and the
		// group fields keep their previous contents.
		List<List> filteredLists = null;

		if (StringUtils.hasText(string)) {
			String filter = string.toString();

			// List to contain the various lists.
			filteredLists = new ArrayList<List>();
			// Fresh collections per search, so a kind with no hits this time keeps no stale rows.
			groupHeaders = new ArrayList<RegionInfo>();
			resultsByGroup = new HashMap<RegionInfo, List>();

			// Query for presentations.
			if (getConfigInfo().hasPresentations()) {
				PresentationQuery pq = new PresentationQuery.PresentationQueryBuilder()
						.setEventId(getConferenceContext().getEventId()).setSearchText(filter).setType(presentationRepository).create(1);

				List<PresentationData> pds = pq.getItems();
				// Each block follows the same rule: an empty list adds nothing, so its header is
				// omitted, and a non-empty list goes into all three collections. Groups therefore
				// appear as presentations, exhibitors, posters, presenters, speakers, app users,
				// attendees, Who's Who, documents, then team members.
				if (pds.size() > 0) {
					filteredLists.add(pds);
					groupHeaders.add(presentationSection);
					resultsByGroup.put(presentationSection, pds);
				}
			}

			if (getConfigInfo().hasExhibitors()) {
				BoothOrderBuilder boothBuilder = new BoothOrderBuilder.Builder().setEventId(getConferenceContext().getEventId()).setSearchText(filter)
						.setDatabase(boothDataDao).build();
				List<BoothData> booths = boothBuilder.getItems();
				if (booths.size() > 0) {
					filteredLists.add(booths);
					groupHeaders.add(exhibitorSection);
					resultsByGroup.put(exhibitorSection, booths);
				}
			}

			// Query for posters.
			if (getConfigInfo().hasPosters()) {
				PosterQueryBase.Builder posterBuilder = new PosterQueryBase.Builder()
						.setEventId(getConferenceContext().getEventId()).setSearchText(filter)
						.setDataSource(posterDataStore);
				PosterSortByTitleQuery psq = new PosterSortByTitleQuery(posterBuilder);
				List<PosterData> pds = psq.getItems();
				if (pds.size() > 0) {
					filteredLists.add(pds);
					groupHeaders.add(posterSection);
					resultsByGroup.put(posterSection, pds);
				}
			}

			if (getConfigInfo().hasPresentations()) {
				// Presenters are not filtered in the query. Every presenter of the event is
				// loaded, then the text filter runs in memory, with rules chosen by sponsor
				// status.
				PresenterFilterFactory pfFactory = new PresenterFilterFactory(accountTypeChecker.isSponsor());
				ListFilter<PresenterData> presenterFilter = pfFactory.createFilter(filter);
				QueryParams params = new QueryParams();
				// COLLATE NOCASE makes the SQL sort ignore case; without it "Zimmer" would sort
				// before "de Vries", because uppercase letters compare lower.
				params.addEquals("appEventID", getConferenceContext().getEventId())
						.addOrderBy(String.format("%s COLLATE NOCASE", "presenterLastName"));
				List<PresenterData> pds = presenterFilter.filter(presenterDao.queryList(params), filter);
				if (pds.size() > 0) {
					filteredLists.add(pds);
					groupHeaders.add(presenterSection);
					resultsByGroup.put(presenterSection, pds);
				}
			}

			// Query for speakers.
			if (getConfigInfo().hasPosters()) {
				PosterPresenterQuery.Builder presenterBuilder = new PosterPresenterQuery.Builder()
						.setEventId(getConferenceContext().getEventId()).setSearchText(filter)
						.setRepository(posterSpeakerManager);
				LastNameSortQuery psq = new LastNameSortQuery(presenterBuilder);
				List<PosterSpeaker> pds = psq.getItems();
				if (pds.size() > 0) {
					filteredLists.add(pds);
					groupHeaders.add(speakerSection);
					resultsByGroup.put(speakerSection, pds);
				}
			}

			// Query for app users.
			if (getConfigInfo().hasAppUsers()) {
				BaseAppUserQuery.Builder appUserBuilder = new BaseAppUserQuery.Builder()
						.setSearchText(filter)
						.setAppEventId(getConferenceContext().getEventId())
						.setAppUserDao(appUserDao)
						.setAccountInfo(accountTypeChecker);

				LastNameAppUserQuery baq = new LastNameAppUserQuery(appUserBuilder);
				List<AppUser> appUsers = baq.getItems();
				if (appUsers.size() > 0) {
					filteredLists.add(appUsers);
					groupHeaders.add(appUserSection);
					resultsByGroup.put(appUserSection, appUsers);
				}
			}

			// Query for attendees.
			if (getConfigInfo().hasAttendees()) {
				AttendeeQuery.Builder builder = new AttendeeQuery.Builder()
						.setSearchText(filter)
						.setRepository(attendeeRepository)
						.setAppEventId(getConferenceContext().getEventId());

				AttendeeQuery query = builder.build();
				List<AttendeeData> attendees = query.getItems();
				if (attendees.size() > 0) {
					filteredLists.add(attendees);
					groupHeaders.add(attendeeSection);
					resultsByGroup.put(attendeeSection, attendees);
				}
			}

			// Query for Who's Who.
			if (getConfigInfo().hasWhosWho()) {
				WhoQuery.Builder whoBuilder = new WhoQuery.Builder().setSearchText(filter)
						.setEventId(getConferenceContext().getEventId()).setRepository(whosWhoDataManager);

				WhoQuery query = whoBuilder.build();
				List<WhoData> whoData = query.getItems();
				if (whoData.size() > 0) {
					filteredLists.add(whoData);
					groupHeaders.add(whosWhoSection);
					resultsByGroup.put(whosWhoSection, whoData);
				}
			}

			// Documents are limited to this client, this event and status "Active", with the text
			// tested against title, details and group through addOrContains.
			QueryParams params = new QueryParams();
			params.addEquals("appClientID", getConferenceContext().getClientId());
			params.addEquals("appEventID", getConferenceContext().getEventId());
			params.addEquals("status", "Active");
			if (StringUtils.hasText(filter)) {
				params.addOrContains("title", filter).addOrContains("details", filter).addOrContains("group", filter);
			}
			List documents = documentStore.queryList(params);
			// No order-by is added to this query, so documents are ordered in memory with
			// DocumentComparator.
			Collections.sort(documents, new DocumentComparator());
			if (documents.size() > 0) {
				filteredLists.add(documents);
				groupHeaders.add(documentSection);
				resultsByGroup.put(documentSection, documents);
			}

			// The same access check as onCreate, which is where teamMemberDao was created.
			if (EventScribeApplication.getAccountDetails()
					.hasTeamMemberAccess(getConfigInfo().getEventJson().getBoostSettings().getBoostTeamMemberRoles())) {
				// params is reassigned, so the document conditions do not carry over into the
				// team-member query.
				params = new QueryParams();
				params.addEquals("appClientID", getConferenceContext().getClientId());
				params.addEquals("appEventID", getConferenceContext().getEventId());
				params.addOrderBy("lastName,firstName");

				List<TeamMember> teamMembers = teamMemberDao.queryList(params);
				// Team members are loaded for the whole event, ordered by last then first name,
				// and the text filter is applied afterwards in memory.
				if (StringUtils.hasText(filter)) {
					TeamMemberSearchFilter teamMemberSearchFilter = new TeamMemberSearchFilter();
					teamMembers = teamMemberSearchFilter.filter(teamMembers, filter);
				}

				if (teamMembers.size() > 0) {
					filteredLists.add(teamMembers);
					groupHeaders.add(teamMemberSection);
					resultsByGroup.put(teamMemberSection, teamMembers);
				}
			}
		}
		return filteredLists;
	}

	@Override
	public final void showResults(List results) {
		// The results argument is ignored; the adapter reads groupHeaders and resultsByGroup from
		// the last filterItems call. Without presentations there is no factory, so an empty
		// AdapterBuilder is passed for presenter rows.
		ListRowAdapter adapter = new ListRowAdapter(this, groupHeaders, resultsByGroup, ImageLoaderFactory.getLoader(0),
				getConferenceContext(), imageOptions, presenterAdapterFactory != null ? presenterAdapterFactory.buildAdapter() : new AdapterBuilder<PresenterData>());
		((ExpandableListView) getListView()).setAdapter(adapter);
		((ExpandableListView) getListView()).setOnChildClickListener(new UniversalSearchChildClickListener(this));

	}

	@Override
	protected final void setupActionBar() {
		// The title is cleared, and the banner built for "Search" is added.
		actionBar = ActionBarFactory.create(16, getConferenceContext());
		actionBar.setTitle("");
		BannerViewFactory bvf = new BannerViewFactory(getAppInfo(), getBannerManager(), imageLoader, getTracker());
		addBanner(bvf.createBannerView("Search"));
	}

}
