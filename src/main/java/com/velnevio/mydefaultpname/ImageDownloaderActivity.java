package com.velnevio.mydefaultpname;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads all slides of the event (download option 1) or all poster images
 * (download option 2) that are not cached yet, showing each image as it arrives
 * and the number downloaded. The activity can be run with a wifi-only constraint.
 */
public class ImageDownloaderActivity extends BaseActivity {

	ImageView imageDisplay = null;
	TextView retrievingText = null;

	/** 1 for the slides, 2 for the poster images */
	int downloadOption = 1;

	/** Number of the image being downloaded */
	final AtomicInteger downloadCounter = new AtomicInteger(1);

	/** Set when the user leaves, so the downloads no longer update the screen */
	volatile boolean stopped = false;

	/** Collects the images to download */
	AsyncTask<Void, Void, List<String>> downloadTask = null;

	/**
	 * Shown until the image list is ready; it stays null when start-up stops for lack of wifi.
	 */
	private ProgressDialog progressDialog = null;
	private BroadcastReceiver wifiReceiver = null;
	/**
	 * Caching on disk keeps each downloaded image where findCachedFile finds it, so a later run
	 * skips it.
	 */
	private final ImageOptions downloadOptions = new ImageOptions.ImageOptionsBuilder().setCacheOnDisk(true).setConsiderExif().build();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any value other than 2 downloads the slides.
		downloadOption = getIntent().getIntExtra("downloadOption", 1);

		// The receiver exists only with the wifi-only setting, so onDestroy unregisters it only
		// when it is non-null.
		if (getSettingsInfo().isWifiOnly()) {
			if (!NetworkUtils.isWifiConnected(this)) {
				abortWithoutWifi();
				// This returns before the layout is set and before the dialog exists. onDestroy
				// copes because dismissProgress and the receiver check both handle null.
				return;
			}
			wifiReceiver = new ImageDownloaderNetworkReceiver(this);
			registerReceiver(wifiReceiver, new IntentFilter(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION));
		}

		// Keeps the screen on so a long download is not interrupted by the screen turning off.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.thumbnail_download_popup);
		imageDisplay = (ImageView) findViewById(R.id.thumbnail);
		retrievingText = (TextView) findViewById(R.id.retrieving_thumbnails);

		progressDialog = ProgressDialog.show(this, null, getString(R.string.downloading), true, true, new ImageDownloaderCancelListener(this));
		// Kept so the task can be cancelled; onCancelled then finishes the screen.
		downloadTask = new ImageListTask().execute();
	}

	/**
	 * Collects the urls of the images not cached yet and starts their download.
	 */
	final class ImageListTask extends AsyncTask<Void, Void, List<String>> {

		@Override
		protected List<String> doInBackground(Void... params) {
			List<String> urls = new ArrayList<String>();
			if (downloadOption == 2) {
				// A null or empty poster quality falls back to PosterData.NORMAL_QUALITY_POSTER.
				String quality = StringUtils.defaultIfEmpty(getAccountDetails().getPosterQuality(), PosterData.NORMAL_QUALITY_POSTER);
				QueryParams query = new QueryParams().addEquals("appEventID", getConferenceContext().getEventId());
				for (PosterData poster : new PosterDataStore(getApplicationContext()).queryList(query)) {
					// Only posters that have a bitmap are downloaded.
					if (poster.bmpExists()) {
						addIfMissing(urls, poster.getFilenameURL(getConfigInfo(), null, quality, false));
					}
				}
			} else {
				try {
					for (Presentation presentation : new PresentationRepository(getApplicationContext(), getConferenceContext())
							.filterPresentationsWithSlides(new HashMap<String, String>())) {
						// Slides are numbered from 1 and collected from the last one down. For
						// example, 3 slides give "3", "2", "1".
						for (int i = presentation.getSlidesCount(false); i > 0; i--) {
							addIfMissing(urls, presentation.getFilenameURL(String.valueOf(i), false));
						}
					}
				} catch (SQLException e) {
					// On a database error the list collected so far is still returned, so only
					// part of the slides may be downloaded.
					Crashlytics.logException(e);
				}
			}
			return urls;
		}

		private void addIfMissing(List<String> urls, String url) {
			// Already cached images are skipped, so running again downloads only the rest.
			if (ImageFileUtil.findCachedFile(url) == null) {
				urls.add(url);
			}
		}

		@Override
		protected void onPostExecute(List<String> urls) {
			if (urls.isEmpty()) {
				dismissProgress();
				Toast.makeText(ImageDownloaderActivity.this, "All images have been downloaded.", Toast.LENGTH_LONG).show();
				finish();
			} else {
				// Shows "1" of the total before the first image arrives, matching
				// downloadCounter's start at 1.
				retrievingText.setText(getString(downloadOption == 2 ? R.string.poster_increment : R.string.slide_increment, 1, urls.size()));
				// One listener serves every image and is given the total for counting.
				ImageLoadingCallback listener = new ImageDownloaderImageListener(ImageDownloaderActivity.this, urls.size());
				for (String url : urls) {
					// All loads are queued at once; the image loader decides their order.
					imageLoader.loadImageWithOptionsAndListener(url, downloadOptions, listener);
				}
			}
		}

		@Override
		protected void onCancelled() {
			finish();
		}
	}

	/**
	 * Hides the progress dialog shown until the first image arrives.
	 */
	final void dismissProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Drops the image shown so far before the next one is shown.
	 */
	final void clearImageDisplay() {
		NetworkUtils.recycleImage(imageDisplay);
	}

	/**
	 * If there is no wifi, stop and print msg.
	 */
	final void abortWithoutWifi() {
		// stopped is set before the loader stops, so callbacks that still arrive leave the screen
		// alone.
		stopped = true;
		imageLoader.stop();
		DeviceUtils.startPopup(this, "No Wifi", "There is no wifi available.  Please try again later.");
		finish();
	}

	@Override
	public void onBackPressed() {
		stopped = true;
		imageLoader.stop();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Set first so downloads still running don't update views that are being destroyed.
		stopped = true;
		dismissProgress();
		if (wifiReceiver != null) {
			unregisterReceiver(wifiReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected final void setupActionBar() {}
}
