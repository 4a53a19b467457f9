/*
 * A list of apps whose loggedIn flag is true, ordered by their ordering column, is where content
 * management starts. filterItems queries the app store, and showResults puts the rows in an
 * ESListableAdapter. Tapping an app opens a dialog with three actions, and AppActionClickListener
 * handles the chosen one for that app.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.AlertDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarHelper;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.apps.AppInfoListableFactory;
import com.velnevio.mydefaultpname.base.BaseListActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.listable.ESListableAdapter;

import java.io.File;
import java.util.List;

/**
 * Activity listing the logged-in apps whose content can be managed.
 *
 */
public class SearchContentAppsActivity extends BaseListActivity {

	/** Used for saving application lists.*/
	List apps = null;
	/** This is the adapter that loads items into the list. */
	ArrayAdapter adapter = null;

	/** DAO to use for searching the apps data store. */
	private AppInfoDao appsDao = null;

	/** Listener for appInfo to format the strings */
	private AppInfoListableFactory appListener = new AppInfoListableFactory();
	/**
	 * Created in onCreate, so filterItems and showResults must not run before it.
	 */
	ImageOptions imageOptions;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		// Besides memory and disk caching, these options add a loading delay and rounded corners
		// for the app list images.
		imageOptions = new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setCacheOnDisk(true).setConsiderExif().setDelayBeforeLoading().setRoundedCorners().build();

		appsDao = new AppInfoDao(getApplicationContext());
	}

	@Override
	public final boolean hasSearchBox() {
		return false;
	}
	
	@Override
	public final boolean hasBookmarkFilter() {
		return false;
	}
	
	@Override
	public final List filterItems(CharSequence unused) {
		QueryParams aqp = new QueryParams();
		// Only apps with loggedIn set to true are listed, sorted by their ordering column.
		aqp.addBooleanTrue("loggedIn");
		aqp.addOrderBy("ordering");
		apps = appsDao.queryList(aqp);
		
		return apps;
	}

	@Override
	public final void showResults(List items) {
		 
		// The imageLoader comes from the base activity. The adapter receives the list that
		// filterItems returned.
		adapter = new ESListableAdapter<>(this, R.layout.listable_container_row, items, appListener, imageLoader, imageOptions);

		setListAdapter(adapter);
	}

	/** {@inheritDoc} */
	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long arg3) {
		
		// The adapter holds AppInfo rows, so the tapped position maps straight to an app.
		AppInfo current = (AppInfo) adapter.getItem(position);

		// The array order gives the choice indexes 0, 1 and 2 that AppActionClickListener
		// receives: delete full account, delete large files, browse content to delete.
		CharSequence[] items = { this.getString(R.string.delete_full_account), this.getString(R.string.delete_large_files), this.getString(R.string.browse_content_to_delete)};
		
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setTitle(current.getEventName());
		
		// The album cover is used only if a cached copy exists on disk; otherwise the dialog has
		// no icon.
		File f = ImageFileUtil.findCachedFile(current.getEventAlbumCover());

		if(f != null){
			dialogBuilder.setIcon(Drawable.createFromPath(f.getAbsolutePath()));
		}
		
		// The listener gets both this activity and the tapped app, so it can act on the chosen
		// item index for that app.
		dialogBuilder.setItems(items, new AppActionClickListener(this, current));
		
		dialogBuilder.show();
	}
	
	@Override
    protected final void setupActionBar() {
		// The action bar gets only a title.
		this.actionBar = new ActionBarHelper(null);

		actionBar.setTitle(getString(R.string.content_manager));
	}
}
