/*
 * Downloads every slide image of one presentation, showing its thumbnail and a slide counter.
 * onCreate checks the wifi-only setting and looks up the presentation named by the presentationID
 * extra. It then queues each slide URL, last slide first, through the image loader with one shared
 * listener, and requeueMissingSlides queues again any slide not found in the file cache. The
 * updatedSlides extra chooses which slide set both the count and the URLs use.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

/**
 * Activity downloads all slides of a presentation.<br><br>
 * It shows the presentation thumbnail and the number of
 * slides being downloaded. The activity can be run with
 * a wifi-only constraint.
 */
public class SlideDownloader extends BaseActivity {

	ImageView thumbnailView = null;
	TextView statusText = null;
	
	/**
	 * Starts at 1, so the first status line reads "Downloading slide 1/N".
	 */
	int currentSlide = 1;
	int slidesCount = 0;
	
	BroadcastReceiver wifiReceiver = null;

	
	/**
	 * These are volatile, so values written by the lifecycle methods are seen by reads on other
	 * threads.
	 */
	volatile boolean isPaused = false;
	volatile boolean downloadFinished = false;
	boolean updatedSlides = false;
	
	private PresentationRepository presentationStore = null;
	Presentation presentation = null;
	
	/**
	 * Requests again every slide that is not cached yet.
	 * Returns true if all slides were already cached.
	 */
	static boolean requeueMissingSlides(SlideDownloader downloader) {
		// Counts down from the slide count to 1. With 3 slides and only slide 2 missing from the
		// cache, only slide 2 is queued and false is returned; with 0 slides the loop never runs
		// and true is returned.
		int slidesCount = downloader.presentation.getSlidesCount(downloader.updatedSlides);
		boolean allDownloaded = true;
		for (; slidesCount > 0; slidesCount--) {
			if (ImageFileUtil.findCachedFile(downloader.presentation.getFilenameURL(String.valueOf(slidesCount), downloader.updatedSlides)) == null) {
				allDownloaded = false;
				downloader.imageLoader.loadImageWithOptionsAndListener(downloader.presentation.getFilenameURL(String.valueOf(slidesCount), downloader.updatedSlides),
						downloader.displayOptions, downloader.downloadCallback);
			}
		}
		return allDownloaded;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		presentationStore = new PresentationRepository(getApplicationContext(),getConferenceContext());
		updatedSlides = getIntent().getBooleanExtra("updatedSlides", false);
		
		// Without wifi the activity aborts before setContentView, so its views stay null. With
		// wifi, a receiver watches for supplicant connection changes.
		if(getSettingsInfo().isWifiOnly()) {
			if(!NetworkUtils.isWifiConnected(this)) {
				abortWithoutWifi();
				return;
			}
			wifiReceiver = new SlideDownloaderNetworkReceiver(this);
			
			IntentFilter wifiIntentFilter = new IntentFilter();
	        wifiIntentFilter.addAction(android.net.wifi.WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION);
	        registerReceiver(wifiReceiver, wifiIntentFilter);
		}
		
		// Keeps the screen on while the download runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		setContentView(R.layout.thumbnail_download_popup);
		
		// The presentationID extra must name a stored presentation, because its slide count is
		// read right away.
		presentation = presentationStore.findPresentation(getIntent().getStringExtra("presentationID"));
		slidesCount = presentation.getSlidesCount(updatedSlides);
		
		thumbnailView = (ImageView)findViewById(R.id.thumbnail);
		statusText = (TextView)findViewById(R.id.retrieving_thumbnails);
		currentSlide = 1;
		statusText.setText("Downloading slide " + currentSlide + "/" + presentation.getSlidesCount(updatedSlides));
		
		//setup display mode
		displayOptions = 
				new ImageOptions.ImageOptionsBuilder().setCacheInMemory(true).setConsiderExif().setCacheOnDisk(true).build();
		
		//set thumbnail
		imageLoader.displayImageWithOptions(thumbnailView, presentation.getThumbnailURL(), displayOptions);
		
		//download slides in reverse order
		for(int i=slidesCount; i>0; i--) {
            // Slides are requested from the last one down to the first.
            String src = presentation.getFilenameURL(String.valueOf(i),updatedSlides);
            imageLoader.loadImageWithOptionsAndListener(src, displayOptions, downloadCallback);
        }
	}
	
	/**
	 * Listener for the slide downloads.
	 */
	ImageLoadingCallback downloadCallback = new SlideDownloadListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		isPaused = false;
	}
	
	/**
	 * Set in onCreate before any slide is queued, with memory and disk caching, and reused by
	 * requeueMissingSlides.
	 */
	ImageOptions displayOptions;

	@Override
	public void onBackPressed() {
		// Only the thumbnail display is cancelled here; slide loads already queued are not.
		// isPaused is set after the base handles Back.
		imageLoader.cancelDisplayTask(thumbnailView);
		
		super.onBackPressed();
		isPaused  = true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isPaused  = true;
	}

	/**
	 * Stops listening for wifi changes.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		
		// The receiver exists only in wifi-only mode. Unregistering one that is not registered
		// throws IllegalArgumentException, which is ignored here.
		if(wifiReceiver != null)
			try { unregisterReceiver(wifiReceiver); } catch (IllegalArgumentException e) {}
	}

	/**
	 * If there is no wifi, stop and print msg.
	 */
	final void abortWithoutWifi() {
		// Pauses and then stops the image loader before showing the popup and closing the screen.
		imageLoader.pause();
		imageLoader.stop();
		DeviceUtils.startPopup(this, "No Wifi", "There is no wifi available.  Please try again later.");
		finish();
	}
	
	/**
	 * This screen sets up no action bar.
	 */
	@Override
	protected final void setupActionBar() {}
}
