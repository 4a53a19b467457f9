/*
 * Loads the current event's maps before super.onCreate runs, so both the maps and the restored
 * currentIndex are ready by the time setupActionBar reads them. The only call in this code that
 * displays a map is showMap. It refreshes the left and right menu items, releases the zoom
 * attacher left in the view's tag, cancels any pending load and starts a full-size load. The menu
 * items keep currentIndex within 0 to size minus 1, and onSaveInstanceState keeps the index when
 * the activity is recreated.
 */
package com.velnevio.mydefaultpname;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.maps.MapData;
import com.velnevio.mydefaultpname.maps.MapDataCache;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Shows the maps of the event one at a time, zoomable; the action bar steps to the
 * previous and the next map. A map too large to load at full size is loaded again
 * at a reduced size.
 */
public class MapTraverseActivity extends BaseActivity {

	ImageView mapView = null;
	ProgressBar progressBar = null;

	/** Options and listener of the reduced size load, used when the full size one runs out of memory */
	ImageOptions thumbnailOptions = null;
	ImageLoadingCallback startListener = null;

	private ImageOptions fullOptions = null;
	private ImageLoadingCallback mapListener = null;
	private List<MapData> maps = null;
	private int currentIndex = 0;
	private Menu menu = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only maps whose appEventID equals the current event's id are listed. The list may be
		// empty, and then both traverse items stay hidden: 0 > 0 is false and 0 < -1 is false.
		maps = new MapDataCache(this).queryList(new QueryParams().addEquals("appEventID", getConferenceContext().getEventId()));
		if (savedInstanceState != null) {
			currentIndex = savedInstanceState.getInt("currentIndexState", 0);
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_traverse);

		mapView = (ImageView) findViewById(R.id.map);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);

		// ImageScaleType.NONE asks the universal image loader not to scale, so this load decodes
		// the map at its full size.
		fullOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setImageScaleType(ImageScaleType.NONE).build();
		// No scale type is set here, unlike the full-size options, and EXIF orientation is taken
		// into account.
		thumbnailOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();
		mapListener = new MapImageListener(this);
		startListener = new MapTraverseImageListener(this);

		// maps.get would throw on an empty list, so nothing is loaded then.
		if (!maps.isEmpty()) {
			showMap(currentIndex);
		}
	}

	private void showMap(int index) {
		// menu stays null until onCreateOptionsMenu has run, so the call from onCreate skips it;
		// onCreateOptionsMenu then updates the items itself.
		if (menu != null) {
			updateTraverseMenu();
		}
		// The tag holds a PhotoViewAttacher from the previous map. It is cleaned up and cleared so
		// the old zoom handler is not left attached when the next image loads.
		if (mapView.getTag() != null) {
			((uk.co.senab.photoview.PhotoViewAttacher) mapView.getTag()).cleanup();
			mapView.setTag(null);
		}
		setTitle(maps.get(index).getLabel());
		// Cancelling first stops an earlier, slower load from finishing into mapView after the new
		// one has started.
		imageLoader.cancelDisplay(mapView);
		loadMapImage(mapView, maps.get(index).getUrl(), mapListener, fullOptions);
	}

	final void loadMapImage(ImageView view, String url, ImageLoadingCallback listener, ImageOptions options) {
		imageLoader.displayImageWithOptionsAndListener(view, url, options, listener);
	}

	private void updateTraverseMenu() {
		// With three maps: at index 0 only the right item shows, at 1 both show, and at 2 only the
		// left one shows.
		menu.findItem(R.id.left_traverse).setVisible(currentIndex > 0);
		menu.findItem(R.id.right_traverse).setVisible(currentIndex < maps.size() - 1);
	}

	@Override
	protected final void setupActionBar() {
		actionBar = ActionBarFactory.create(18, getConferenceContext());
		if (!maps.isEmpty()) {
			actionBar.setTitle(maps.get(currentIndex).getLabel());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		boolean shown = super.onCreateOptionsMenu(menu);
		// The menu is kept so that showMap can update its items on later moves.
		this.menu = menu;
		updateTraverseMenu();
		return shown;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.left_traverse) {
			if (currentIndex > 0) {
				// The index changes before showMap runs, so updateTraverseMenu and setTitle both
				// see the new position.
				showMap(--currentIndex);
			}
			return true;
		} else if (item.getItemId() == R.id.right_traverse) {
			if (currentIndex < maps.size() - 1) {
				showMap(++currentIndex);
			}
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// onCreate reads this back under the same key, with 0 as the default.
		outState.putInt("currentIndexState", currentIndex);
	}
}
