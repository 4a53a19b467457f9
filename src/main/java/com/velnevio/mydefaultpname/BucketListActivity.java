package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarWithTitle;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.banners.BannerViewFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the buckets the events of the container are grouped in; events without a
 * bucket are listed under "Other Events". A bucket opens the list of its events.
 */
public class BucketListActivity extends BaseListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		prepareScreen();
		super.onCreate(savedInstanceState);
		findViewById(R.id.manage_content).setOnClickListener(new BucketListClickListener(this));
		findViewById(R.id.settings).setOnClickListener(new BucketListSettingsClickListener(this));
		((TextView) findViewById(R.id.title)).setText(EventScribeApplication.getContainerInfo().getTitle());
	}

	@Override
	protected final int getContentLayout() {
		return R.layout.container_search;
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}

	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}

	/**
	 * Returns the names of the buckets of the listed events
	 */
	@Override
	public final List filterItems(CharSequence filter) {
		// The filter is ignored because this screen has no search box.
		List<String> buckets = new ArrayList<String>();
		boolean hasOtherEvents = false;
		// Only events with skipEvent "0" are listed. Sorting by eventBucket keeps the names in
		// sorted order, since each name is added where it is first seen.
		for (AppInfo app : new AppInfoDao(this).queryList(new QueryParams().addEquals("skipEvent", "0").addOrderBy("eventBucket"))) {
			// A null or blank bucket puts the event under "Other Events" instead of adding a name.
			if (!StringUtils.hasText(app.getEventBucket())) {
				hasOtherEvents = true;
			} else if (!buckets.contains(app.getEventBucket())) {
				buckets.add(app.getEventBucket());
			}
		}
		// "Other Events" is added only when some event has no bucket, and it always comes after
		// the sorted names.
		if (hasOtherEvents) {
			buckets.add("Other Events");
		}
		return buckets;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public final void showResults(List buckets) {
		setListAdapter(new ArrayAdapter(this, R.layout.menu_list_row, R.id.list_content, buckets));
	}

	/**
	 * Opens the events of the clicked bucket
	 */
	@Override
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {
		Intent i = new Intent(this, ContainerSearchActivity.class);
		// The shown name itself is passed on, so "Other Events" reaches ContainerSearchActivity as
		// that literal text.
		i.putExtra("bucketExtra", (String) a.getItemAtPosition(position));
		startActivity(i);
	}

	/**
	 * Opens the downloaded content of the events
	 */
	final void openManageContent() {
		Navigator.openContentAppsSearch(this);
	}

	/**
	 * Open settings screen
	 * @param v the View that was clicked
	 */
	public void gotoSettings(View v) {
		Navigator.openSettings(this, 1);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = new ActionBarWithTitle(getConferenceContext());
		actionBar.setTitle(EventScribeApplication.getContainerInfo().getTitle());
		addBanner(new BannerViewFactory(EventScribeApplication.getContainerInfo(), imageLoader).createBannerView("Event"));
	}
}
