/*
 * Builds and shows the navigation drawer menu for one event. newInstance stores the event id.
 * onCreate resolves that event's ConfigInfo and label source, and both must be set before
 * filterItems runs. filterItems rebuilds menuItems section by section from the configuration, the
 * account and the app list. showResults binds that list to an ExpandableListView whose two click
 * listeners read entries back from it by position. The options menu opens home or settings, and
 * every choice closes the drawer.
 */
package com.velnevio.mydefaultpname.navigation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountTypeChecker;
import com.velnevio.mydefaultpname.actionbar.fragments.ESFragmentList;
import com.velnevio.mydefaultpname.actionbar.fragments.FragmentType;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.config.EventJson;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.delimited.ExtraDelimitedText;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenGridDao;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJsonParser;
import com.velnevio.mydefaultpname.navigation.items.ContactsNavItem;
import com.velnevio.mydefaultpname.navigation.items.ComingSoonNavItem;
import com.velnevio.mydefaultpname.navigation.items.DataUpdateNavItem;
import com.velnevio.mydefaultpname.navigation.items.DefaultNavItem;
import com.velnevio.mydefaultpname.navigation.items.EducationMenuItem;
import com.velnevio.mydefaultpname.navigation.items.ExhibitorsMenuItem;
import com.velnevio.mydefaultpname.navigation.items.FaqMenuItem;
import com.velnevio.mydefaultpname.navigation.items.FavoritesNavItem;
import com.velnevio.mydefaultpname.navigation.items.FeatureNavItem;
import com.velnevio.mydefaultpname.navigation.items.LabelMenuItem;
import com.velnevio.mydefaultpname.navigation.items.LogoutNavItem;
import com.velnevio.mydefaultpname.navigation.items.MapNavItem;
import com.velnevio.mydefaultpname.navigation.items.NavigationAdapter;
import com.velnevio.mydefaultpname.navigation.items.NavigationItem;
import com.velnevio.mydefaultpname.navigation.items.NoExhibitorHubMenuItem;
import com.velnevio.mydefaultpname.navigation.items.PosterBrowseMenuItem;
import com.velnevio.mydefaultpname.navigation.items.ScheduleNavItem;
import com.velnevio.mydefaultpname.navigation.items.SummaryNavItem;
import com.velnevio.mydefaultpname.navigation.items.BrowseMenuItem;
import com.velnevio.mydefaultpname.navigation.items.SupportNavItem;
import com.velnevio.mydefaultpname.navigation.items.TutorialNavItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NavigationFragment extends
		ESFragmentList<NavigationItem> {

	/**
	 * The event id goes into the arguments bundle under "eventIdExtra", which the framework keeps
	 * when it recreates the fragment.
	 */
	public static NavigationFragment newInstance(String eventId) {
		NavigationFragment adf = new NavigationFragment();

		Bundle args = new Bundle();
		args.putString("eventIdExtra", eventId);
		adf.setArguments(args);

		return adf;
	}

	
	private AppInfoDao appInfoRepository = null;
	private ConfigInfoDao configRepository = null;
	private NavigationAdapter navigationAdapter = null;
	/**
	 * Indexed labels taken from this event's config. getLabel reads from it, and filterItems also
	 * reads parts 37 to 44 from it directly.
	 */
	private ExtraDelimitedText labelsProvider = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(true);
		
		configRepository = new ConfigInfoDao(
				getActivity().getApplicationContext());
		appInfoRepository = new AppInfoDao(
				getActivity().getApplicationContext());

		// The application-wide config is reused only when its appEventID matches this fragment's
		// event. Otherwise the first stored row for this event is queried; for example, a cached
		// config for event A and a fragment for event B lead to the query.
		if (EventScribeApplication.getConfigInfo() != null 
				&& EventScribeApplication.getConfigInfo().getAppEventID()
					.equals(getEventId())) {
			config = EventScribeApplication.getConfigInfo();
		} else {
			QueryParams params = new QueryParams();
			params.addEquals("appEventID", getEventId());
			config = configRepository.queryFirst(params);
		}
		
		// Labels are read once here, so a later label change shows only after the fragment is
		// created again.
		labelsProvider = new ExtraDelimitedText(config.getLabels());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		
		view.findViewById(R.id.nav_frag_holder)
			.setOnTouchListener(new NavigationTouchListener(this));
		
		return view;
	}
	
	/**
	 * Closes the drawer by popping the top back-stack entry at once. It does nothing while the
	 * fragment has no activity.
	 */
	public final void closeDrawer() {
		if (getActivity() != null) {
			getActivity().getSupportFragmentManager().popBackStackImmediate();
		}
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	
	@Override
	protected final void initViews() {}
	
	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		
		// Asks the activity to rebuild its options menu, which drops the items this fragment
		// inflated. getActivity can already be null at this point, hence the check.
		if (getActivity() != null) {
			getActivity().invalidateOptionsMenu();
		}
	}
	
	@Override
	protected final int getLayoutResId() {
		return R.layout.navigation_frag;
	}

	/**
	 * Package-private so the two click listeners can index into it. filterItems clears and refills
	 * it in place on every call.
	 */
	List<NavigationItem> menuItems = new ArrayList<NavigationItem>();
	private ConfigInfo config = null;
	
	/**
	 * The filter argument is ignored, and the whole list is rebuilt on each call. Sections are
	 * added in order: app switching (only with more than one app), your event or a lone data
	 * update, the event guide, then resources. Each section header is a disabled plain
	 * NavigationItem.
	 */
	@Override
	public final List<NavigationItem> filterItems(CharSequence filter) {
		menuItems.clear();
		
		QueryParams params = new QueryParams();
		List<AppInfo> appInfoList = appInfoRepository.queryList(params);
		
		// This label set comes from the event manager's hamburger labels and is read at parts 0 to
		// 5. The other source, labelsProvider, comes from this.config.
		NavigationLabels labels = new NavigationLabels(
				getEventManager().getConfigInfo().getHamburgerLabels());
		
		EventJson eventJson = config.getEventJson();
		
		// With one app, or none, there is no switching header and no logout entry. With two or
		// more, header 42 and logout are both added.
		if (appInfoList.size() > 1) {
			NavigationItem nitem;
			
			nitem = new NavigationItem(getLabel(42));
			nitem.disable();
			menuItems.add(nitem);
			
			menuItems.add(new LogoutNavItem(labelsProvider.getPart(37)));
		}
		

		// When "your event" is turned off, this section has only a data-update entry and no
		// header. Otherwise it gets header 43 followed by the entries below.
		if (!eventJson.getHamburgerSettings().isShowYourEvent()) {
			menuItems.add(new DataUpdateNavItem(
					labels.getPart(2),
					getEventManager()
			));
		} else {
			NavigationItem nitem;
			
			nitem = new NavigationItem(getLabel(43));
			nitem.disable();
			menuItems.add(nitem);
			
			// home hamburger menu	
			if(StringUtils.hasText(getEventManager().getConfigInfo().getFaq())){
				menuItems.add(new FaqMenuItem(
						labels.getPart(4),
						getEventManager().getConfigInfo().getFaq()));
			}

			if(getEventManager().getConfigInfo().hasPresentations()) {
				menuItems.add(new FavoritesNavItem(
						labelsProvider.getPart(38)
				));
			}
			
			// The account role and the boost settings decide restriction. Restricted accounts get
			// two extra entries, a to-dos feature and an add-to-dos coming-soon item.
			AccountTypeChecker accountTypeChecker = new AccountTypeChecker(
					getAccountDetails().getRole(), 
					getEventManager().getConfigInfo().getEventJson().getBoostSettings());
			
			if (accountTypeChecker.isRestricted()) {
				menuItems.add(new FeatureNavItem(
						getContext().getString(R.string.to_dos)));
				menuItems.add(new ComingSoonNavItem(
						getContext().getString(R.string.add_to_dos)));
			}
			
			// hasAppUsers controls both the contacts entry here and the DefaultNavItem below.
			// Summary, the label item and data update are always added in this branch.
			if(getEventManager().getConfigInfo().hasAppUsers()){
				menuItems.add(new ContactsNavItem(
					labelsProvider.getPart(39)
				));
			}
			
			menuItems.add(new SummaryNavItem(
					labels.getPart(5),
					getEventManager().getAccountDetails()
			));

			if(getEventManager().getConfigInfo().hasAppUsers()){
				menuItems.add(new DefaultNavItem(
					labels.getPart(1)
				));	
			}
			
			menuItems.add(new LabelMenuItem(
					labels.getPart(0)
			));
			
			
			menuItems.add(new DataUpdateNavItem(
					labels.getPart(2),
					getEventManager()
			));

		}
		
		
		
		// The event-guide section always adds its header and the schedule entry. The map,
		// education, posters, browse and exhibitors entries each depend on the config.
		if (eventJson.getHamburgerSettings().isShowEventGuide()) {
			
			NavigationItem nitem;
			nitem = new NavigationItem(getLabel(44));
			nitem.disable();
			menuItems.add(nitem);
			
			boolean showMap = false;
			SecondaryMenuJson json = SecondaryMenuJsonParser.parse(
					getEventManager().getConfigInfo().getMenusJson());

			if (json != null && json.getHsMenuBtns() != null) {
				for (SecondaryMenuButton smb : json.getHsMenuBtns()) {
					// Prefixing "" turns getAction into a string, so the test compares text with
					// "61" whatever type getAction returns.
					if ("61".equals("" + smb.getAction())) {
						showMap = true;
						break;
					}
				}
			}
			// fall back to the home screen grid when the menu has no map button
			if (!showMap) {
				// The grid is looked up by the event manager's event id, not by the fragment's
				// argument.
				HomeScreenGridDao hDao = 
						new HomeScreenGridDao(getActivity().getApplicationContext());
				QueryParams qp = new QueryParams();
				qp.addEquals("appEventID", getEventManager().getEventId());
	
				HomeScreenGrid grid = 
						(HomeScreenGrid) hDao.queryFirst(qp);
				
				if (grid != null) {
					for (HomeScreenWidget hsw : grid.getWidgetsCollection()) {
						int action = hsw.getAction();
						// A home-screen widget whose action is 19 also turns the map entry on.
						if (action == 19) {
							showMap = true;
							break;
						}
					}
				}
			}
			
			if(showMap==true){
				menuItems.add(new MapNavItem(
						this.getLabel(40)
				));
			}
			
			menuItems.add(new ScheduleNavItem(
					labelsProvider.getPart(41)
			));
			
			if(getEventManager().getConfigInfo().hasPresentations()) {
				menuItems.add(new EducationMenuItem(
						getContext(),
						getEventManager().getConfigInfo()
							.getLabelEducationSection(),
						this.config
				));
			}
			
			if(getEventManager().getConfigInfo().hasPosters()) {
				menuItems.add(new PosterBrowseMenuItem(
						getContext(),
						this.getLabel(12),
						getEventManager().getConfigInfo()
				));
			}
			
			// Browse appears if any one of speaker bios, posters, attendees or app users is
			// enabled.
			if(getEventManager().getConfigInfo().showSpeakerBios()
					|| getEventManager().getConfigInfo().hasPosters()
					|| getEventManager().getConfigInfo().hasAttendees()
					|| getEventManager().getConfigInfo().hasAppUsers()) {
				menuItems.add(new BrowseMenuItem(
						this.getLabel(0),
						this.config,
						getAccountDetails()
				));
			}
			
			if(getEventManager().getConfigInfo().hasExhibitors()) {
				// noExHub picks the simple exhibitor entry over the full hub entry. Both use label
				// 10.
				if(getEventManager().getConfigInfo().noExHub()) {
					menuItems.add(new NoExhibitorHubMenuItem(
							this.getLabel(10)
					));
				} else {
					menuItems.add(
							new ExhibitorsMenuItem(
									this.getLabel(10),
									this.config)
					);
				}
			}
		}
		
		
		// The resources section is always added. Technical support comes last, with an optional
		// tutorial entry between the header and support.
		NavigationItem nitem;
		nitem = 
				new NavigationItem(
					getActivity().getString(
							R.string.resources));
		nitem.disable();
		menuItems.add(nitem);

		if(eventJson.hasTutorial()){
			menuItems.add(new TutorialNavItem(eventJson.getTutorialSettings().getMenuLabel()));
		}
		
		menuItems.add(new SupportNavItem(
				getActivity().getString(
						R.string.technical_support), getAppInfo().getEventID()));
		
		return menuItems;
	}

	/**
	 * Reads only from labelsProvider, never from the hamburger labels.
	 */
	private String getLabel(int navLabel) {
		return labelsProvider.getPart(navLabel);
	}
	
	@Override
	public final void showResults(List<NavigationItem> items) {
		// The cast holds for the menuItems list that filterItems returns. Each call creates a new
		// adapter and new listeners.
		this.navigationAdapter = new NavigationAdapter(getActivity(), 
				(ArrayList<NavigationItem>) items);
		
		ExpandableListView list = (ExpandableListView) findView(android.R.id.list);
		list.setAdapter(this.navigationAdapter);
		
		list.setOnChildClickListener(new MenuChildClickListener(this));
		list.setOnGroupClickListener(new MenuGroupClickListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> l, View v, int position, long id) {
		// Clicks go through the expandable list's group and child listeners instead.
		return;
	}
	
	@Override
	public final String getTitle() {
		return FragmentType.NAVIGATION_FRAG.getName();
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if (getActivity() == null) {
			return;
		}
		
		// Clearing first keeps earlier items from being duplicated when the menu is inflated
		// again.
		if (menu != null) {
			menu.clear();
		}
		
		inflater.inflate(R.menu.navigation, menu);
		
		if(getEventManager().getConfigInfo().suppressCamera()){
			// The hidden camera item is swapped for a spacer that is made visible in its place.
			// The QR item below is handled the same way when poster QR scanner text is set.
			menu.findItem(R.id.camera).setVisible(false);
			menu.findItem(R.id.camera_spacer).setVisible(true);
		}
		
		if (StringUtils.hasText(getEventManager().getConfigInfo().getPosterQRscanner())) {
			menu.findItem(R.id.qr).setVisible(false);
			menu.findItem(R.id.qr_spacer).setVisible(true);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean menuHandled = true;
		
		switch (item.getItemId()) {
		case R.id.home:
			Navigator.openHome(getActivity());
			
			closeDrawer();
			break;

		case R.id.settings:
			Navigator.openSettings(getActivity(), 0);
			
			closeDrawer();
			break;
			
		// Other item ids return false so other handlers can process them, but the drawer is still
		// closed.
		default: 
			menuHandled = false;
			closeDrawer();
		}
		
		return menuHandled;
	}

}
