package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarSimple;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoManager;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.util.ArrayList;
import java.util.List;

/**
 * User selectable screen to view an event repository if there are multiple
 * repositories
 */
public class ContainerSelectActivity extends BaseListActivity {

	/**
	 * Adapter for displaying repository info
	 */
	ListAdapter adapter = null;

	/**
	 * The currently selected repository
	 */
	ContainerInfo containerInfo = null;

	/**
	 * The eventId of the event associated with that repository
	 */
	List<String> eventIds = new ArrayList<String>();

	/**
	 * The name of the event associated with that repository
	 */
	List<String> containerNames = new ArrayList<String>();
	
	/**
	 * For fetching repository information
	 */
	private ContainerInfoManager containerRepository = null;

	/**
	 * Loads the repository info before the screen is set up
	 * @param savedInstanceState the Bundle
	 */
	public void onCreate(Bundle savedInstanceState) {
		// containerInfo must be loaded before super.onCreate, since filterItems reads it.
		containerRepository = new ContainerInfoManager(this);
		containerInfo = containerRepository.queryFirst(new QueryParams());
		super.onCreate(savedInstanceState);
	}

	/**
	 * Required for the View Manager - sets which layout to inflate
	 */
	@Override
	protected final int getContentLayout() {
		return R.layout.container_select;
	}

	/**
	 * On click to select a repository
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		Intent i = new Intent(this, ContainerLoadActivity.class);
		// eventIds and containerNames are filled in parallel by filterItems, so a list position
		// indexes both.
		i.putExtra("containerEventIdExtra", eventIds.get(position));
		startActivity(i);
	}

	/**
	 * This screen does not use a search box
	 */
	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * Returns a list of the event names
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public final List filterItems(CharSequence filter) {
		String storedEvents = containerInfo.getContainers();
		// Both lists are cleared first so repeated filtering does not append duplicates and
		// misalign ids with names.
		eventIds.clear();
		containerNames.clear();

		// Entries are separated by ";" and each is "eventId,name", e.g. "12,Spring;15,Fall" gives
		// ids 12 and 15. An entry without a comma throws ArrayIndexOutOfBoundsException, and a
		// comma inside a name cuts the name short.
		String[] events = storedEvents.split(";");
		for (String curEvent : events) {
			String[] namePartSplit = curEvent.split(",");
			eventIds.add(namePartSplit[0]);
			containerNames.add(namePartSplit[1]);
		}
		return containerNames;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void showResults(List repositoryNames) {
		adapter = new ArrayAdapter(this, R.layout.container_select_row, R.id.list_content, repositoryNames);
		setListAdapter(adapter);
	}

	/**
	 * Open settings screen
	 * @param v the View context pressed on
	 */
		public void gotoSettings(View v) {
		Navigator.openSettings(this, 1);
	}

	
	/**
	 * Sets the escribe banner
	 */
		@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarSimple(getConferenceContext());
		BannerViewFactory bannerFactory = new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader);
		BannerImageLoader b = bannerFactory.createBannerView("Event");
		addBanner(b);
	}
	
}
