/*
 * Splash screen that syncs event data from the server when a network is available, reads the
 * stored container and its app list from the database, and preloads every image those records and
 * their layout JSON point to before moving on. The work runs in a background AsyncTask, and a
 * 20-second timeout posted on a static handler cancels it and carries on anyway. Both the task's
 * success and the timeout go through requestStoragePermissions, whose flag makes the prompt happen
 * at most once per instance. The container and apps fields are filled lazily and reused later when
 * the next screen is chosen.
 */
package com.velnevio.mydefaultpname;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.banners.HeaderBannerJson;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoManager;
import com.velnevio.mydefaultpname.container.ContainerTileWallActivity;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenIcon;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageFileUtil;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ContainerIdHolder;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ContainerLoadActivity extends BaseActivity {

	/**
	 * Static, so they outlive one instance: onCreate starts nothing new when a saved state reports
	 * the thread started and loadTask is still set, and onDestroy clears them.
	 */
	private static Handler handler ;
	private static Runnable timeoutTask= null;
	private static LoadTask loadTask = null;
	
	ProgressDialog pd = null;
	ImageView iv = null;

	/**
	 * Set the first time permissions are requested, and also by abortLoading, so a timeout that
	 * fires after an error cannot prompt.
	 */
	volatile boolean permissionRequested = false;
	List<AppInfo> apps = null;
	ContainerInfo container = null;

	private String eventId = null;

	/**
	 * Written by the background task when any app has a bucket other than "Other Events"; read by
	 * launchNextActivity to pick the list screen or pass it to the tile wall.
	 */
	volatile boolean hasBuckets = false;
	
	/**
	 * Used by preloadImage: images kept unscaled and cached in memory and on disk, with a handler
	 * bound to the thread that builds the activity.
	 */
	private ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
															.setImageScaleType(ImageScaleType.NONE)
											                .setCacheOnDisk(true)
											                .setCacheInMemory(true)
											                .setHandler(new Handler())
											                .build();

	@Override
	public void onCreate( Bundle savedInstanceState ) {
		prepareScreen();
		
		super.onCreate( savedInstanceState );
		DatabaseHelper.getInstance( this );

		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView( R.layout.splash );

        iv = (ImageView) findViewById(R.id.splash);

		iv.setImageBitmap( BitmapFactory.decodeResource(this.getResources(), R.drawable.container_splash ));
				
		// The event id comes from the intent extra when present, otherwise from the shared
		// ContainerIdHolder.
		eventId = ( getIntent().getStringExtra( "containerEventIdExtra" ) ==  null  ) ?
					ContainerIdHolder.containerId :
					getIntent().getStringExtra( "containerEventIdExtra" );
		
		// Check to see if we are restoring from a previous instance state
		if(savedInstanceState == null || !savedInstanceState.getBoolean("ThreadStarted") || loadTask == null) {
			handler = new Handler();

			loadTask = new LoadTask();
			loadTask.execute();
			
			timeoutTask = new TimeoutRunnable();
			// 20000 ms, so the splash waits at most 20 seconds for syncing and image caching
			// before moving on.
			handler.postDelayed(timeoutTask, 20000);
		}
		
	}//onCreate()
		
	/**
	 * Runs syncAndLoad off the main thread and maps its integer result to continue, choose a
	 * container, or give up.
	 */
	final class LoadTask extends AsyncTask<Void, Void, Integer> {

		// Possible end states
		private final int resultOk = 0;
		private final int resultSelectContainer = 1;
		private final int resultError = 2;
				
		@Override
		protected final Integer doInBackground(Void... postParams) {
			return syncAndLoad();
		}
		
		@Override
		protected final void onPostExecute( Integer jsonResult ) {
			if (!isCancelled()) {
				// Removing the timeout first stops it from cancelling or prompting a second time
				// after the result is already handled.
				handler.removeCallbacks(timeoutTask);

				if ( jsonResult == resultOk ) {
					// The move to a new activity is handled by the permission callback
					requestStoragePermissions();
				} else if ( jsonResult == resultSelectContainer ) {
					startActivity( new Intent( ContainerLoadActivity.this, ContainerSelectActivity.class ) );
					finish();
				} else {
					Toast.makeText( ContainerLoadActivity.this, "Server could not be reached.  Please check your internet connection by going to a web page with your web browser.  If it is working please restart the app.", Toast.LENGTH_LONG  ).show();
					abortLoading();
				}
			}
		}
		
		/**
		 * With no network the download is skipped and whatever is already stored is loaded; a
		 * database error becomes resultError.
		 */
		private Integer syncAndLoad() {
			if ( NetworkUtils.isNetworkAvailable( getApplicationContext()) ) {
				FileDownloader.downloadEventData(eventId);
			}
			
			try {
				return loadContainerData();
			} catch ( SQLException e ) {
				return resultError;
			}
		}
		
		/**
		 * A null container gives resultError. Loading continues when the container's list of
		 * containers is empty or an event id came in the intent; otherwise the user must pick a
		 * container. Example: containers set and no extra gives resultSelectContainer.
		 */
		private int loadContainerData() throws SQLException {
			container = ContainerLoadActivity.this.getContainerInfo();

			// If nothing is loaded
			if (container == null) {
				return resultError;
			} else if (!StringUtils.hasText(container.getContainers()) || getIntent().getStringExtra( "containerEventIdExtra" ) != null ) {
				// This local set shadows the field and is used only for the download requests made
				// further down; it posts to the static handler.
				ImageOptions displayOptions = new ImageOptions.ImageOptionsBuilder()
				.setCacheInMemory(true)
				.setCacheOnDisk(true)
                .setImageScaleType(ImageScaleType.NONE)
                .setHandler(handler)
                .build();

				// Gathers every URL to wait on; preloadImage adds only those with no cached file
				// yet.
				List<String> imageUris = new ArrayList<String>();
				
				// Here's where we parse the json and preload any images.
				if (StringUtils.hasText(container.getJson())) {

					Gson gson = new Gson();
					try {
						// Each image name is appended straight to the grid's base URL, so base B
						// and name icon.png give Bicon.png; the base has to end with its own
						// separator.
						HomeScreenGrid grid = gson.fromJson(container.getJson(), HomeScreenGrid.class);
						
						List<HomeScreenWidget> widgets = grid.getWidgets();
						for (HomeScreenWidget w : widgets) {
							if ("iconView".equals(w.getType()) && StringUtils.hasText(w.getIconName())) {
								preloadImage(grid.getImageBaseUrl() + w.getIconName(), imageUris);
							} else if ("imageView".equals(w.getType()) && StringUtils.hasText(w.getImageName())) {
								preloadImage(grid.getImageBaseUrl() + w.getImageName(), imageUris);
							}

							if (StringUtils.hasText(w.getBgImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getBgImage(), imageUris);
							}							
							if (StringUtils.hasText(w.getBackgroundPhoneImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getBackgroundPhoneImage(), imageUris);
							}
							if (StringUtils.hasText(w.getPhoneImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getPhoneImage(), imageUris);
							}
							
							if (w.getIcons() != null) {
								for (HomeScreenIcon hsi : w.getIcons()) {
									if (StringUtils.hasText(hsi.getIconName())) {
										preloadImage(grid.getImageBaseUrl() + hsi.getIconName(), imageUris);
									}
								}
							}
							
							if (StringUtils.hasText(w.getHeroImage1())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage1(), imageUris);
							}
							if (StringUtils.hasText(w.getHeroImage2())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage2(), imageUris);
							}
							if (StringUtils.hasText(w.getHeroImage3())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage3(), imageUris);
							}
							
							// No text check here; preloadImage skips empty URLs itself.
							if ("heroImage".equals(w.getType())) {
								preloadImage(grid.getImageBaseUrl() + w.getLandImage(), imageUris);
								preloadImage(grid.getImageBaseUrl() + w.getPortImage(), imageUris);
							}
						}
					} catch (JsonSyntaxException e) {
						// A syntax error is reported on the UI thread and loading continues with
						// the URLs gathered so far.
						runOnUiThread(new ContainerLoadJsonErrorRunnable(ContainerLoadActivity.this, e));
					}
				}
				
				// Same walk over the testing layout, adding its images to the same list.
				if (StringUtils.hasText(container.getJsonTesting())) {
					Gson gson = new Gson();
					try {
						HomeScreenGrid grid = gson.fromJson(container.getJsonTesting(), HomeScreenGrid.class);
						
						List<HomeScreenWidget> widgets = grid.getWidgets();
						for (HomeScreenWidget w : widgets) {
							if ("iconView".equals(w.getType()) && StringUtils.hasText(w.getIconName())) {
								preloadImage(grid.getImageBaseUrl() + w.getIconName(), imageUris);
							} else if ("imageView".equals(w.getType()) && StringUtils.hasText(w.getImageName())) {
								preloadImage(grid.getImageBaseUrl() + w.getImageName(), imageUris);
							}

							if (StringUtils.hasText(w.getBgImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getBgImage(), imageUris);
							}							
							if (StringUtils.hasText(w.getBackgroundPhoneImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getBackgroundPhoneImage(), imageUris);
							}
							if (StringUtils.hasText(w.getPhoneImage())) {
								preloadImage(grid.getImageBaseUrl() + w.getPhoneImage(), imageUris);
							}
							
							if (w.getIcons() != null) {
								for (HomeScreenIcon hsi : w.getIcons()) {
									if (StringUtils.hasText(hsi.getIconName())) {
										preloadImage(grid.getImageBaseUrl() + hsi.getIconName(), imageUris);
									}
								}
							}
							
							if (StringUtils.hasText(w.getHeroImage1())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage1(), imageUris);
							}
							if (StringUtils.hasText(w.getHeroImage2())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage2(), imageUris);
							}
							if (StringUtils.hasText(w.getHeroImage3())) {
								preloadImage(grid.getImageBaseUrl() + w.getHeroImage3(), imageUris);
							}
							
							if ("heroImage".equals(w.getType())) {
								preloadImage(grid.getImageBaseUrl() + w.getLandImage(), imageUris);
								preloadImage(grid.getImageBaseUrl() + w.getPortImage(), imageUris);
							}
						}
					} catch (JsonSyntaxException e) {
						runOnUiThread(new ContainerLoadJsonErrorRunnable(ContainerLoadActivity.this, e));
					}					
				}
				
				// Added without a check; blank entries are skipped by allImagesCached.
				imageUris.add(container.getLandBanner());
				imageUris.add(container.getPortBanner());

				apps = getAppList();
				
				for (AppInfo info : apps) {
					// Any one app with a real bucket name is enough to switch on bucket
					// navigation.
					if (StringUtils.hasText(info.getEventBucket()) && !"Other Events".equals(info.getEventBucket())) {
						hasBuckets = true;
					}
					imageUris.add(info.getEventAlbumCover());
					imageUris.add(info.getLandBanner());
					imageUris.add(info.getPortBanner());
					imageUris.add(info.getLandSponsorSplash());
					imageUris.add(info.getPortSponsorSplash());
					imageUris.add(info.getLandMenu());
					imageUris.add(info.getPortMenu());
					imageUris.add(info.getLandSplash());
					imageUris.add(info.getPortSplash());
					
					if (StringUtils.hasText(info.getBannerJson())) {
						try {
							// Parse failures are swallowed, so bad banner JSON only drops that
							// app's banner images.
							HeaderBannerJson banner = HeaderBannerJson.parse(info.getBannerJson());
							if (banner != null) {
								imageUris.addAll(banner.getAllBannerUris());
							}
						} catch (Exception e) {
						}
					}
				}
				
				// Asks for a download of each URL that has no file on disk yet; the listener
				// receives the activity.
				for (String url : imageUris) {
					File cached = ImageCache.getCachedFile(url);
					if (cached == null || !cached.exists()) {
						imageLoader.loadImageWithOptionsAndListener(url, displayOptions, new ContainerLoadImageListener(ContainerLoadActivity.this));
					}
				}
				
				// set up our setting info
				loadSettings();

				// Wait until all images are in the cached files.
				while (!allImagesCached(imageUris)) {
					// Polls every 200 ms. cancel(true) from the timeout interrupts the sleep, and
					// the next check sees isCancelled and leaves the loop.
					if (!isCancelled()) {
						try {
							Thread.sleep(200);
						} catch (InterruptedException e) {
						}
					} else {
						break;
					}
				}

				// Also reached after cancellation, but AsyncTask does not call onPostExecute for a
				// cancelled task.
				return resultOk;
			} else {
				return resultSelectContainer;
			}
		}
	};

	@Override
	protected void onResume() {
		prepareScreen();
		super.onResume();
		// A new dialog is shown on every resume and dismissed in onPause, so each pair matches.
		pd = ProgressDialog.show( this, "",  getString(R.string.loading_configuration) );
	}

	@Override
	protected void onPause() {
		super.onPause();
		pd.dismiss();
        // Frees the splash bitmap while paused; onConfigurationChanged decodes it again.
        NetworkUtils.recycleImage(iv);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
        NetworkUtils.recycleImage(iv);
		iv.setImageBitmap( BitmapFactory.decodeResource(this.getResources(), R.drawable.container_splash ));
	}

	@Override
	protected void onDestroy() {
		// Stops the timeout and the task and clears the statics, so the next onCreate starts a
		// fresh load.
		if (handler != null) {
			handler.removeCallbacks(timeoutTask);
		}
		timeoutTask = null;
		if (loadTask != null) {
			loadTask.cancel(true);
			loadTask = null;
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Save UI state changes to the savedInstanceState.
		// This bundle will be passed to onCreate if the process is
		// killed and restarted.
		savedInstanceState.putBoolean("ThreadStarted", true);
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Left empty: the splash shows no action bar.
	 */
	@Override
	protected final void setupActionBar() {}

	// Opens the screen that follows loading, depending on the container and its apps
	final void launchNextActivity() {
		// The getters reuse the task's cached fields and only query the database if they are still
		// null. An empty app list shows an error toast instead.
		if (getContainerInfo() != null && getAppList() != null && getAppList().size() != 0) {
			// Without any layout JSON the route depends on the apps; with either layout the tile
			// wall opens and is told about buckets.
			if (!StringUtils.hasText(container.getJson()) && !StringUtils.hasText(container.getJsonTesting())) {
				// With a non-empty list, size at most one means exactly one app; unless the
				// container is overridden it opens that event directly after saving its ids.
				if (!container.isContainerOverridden() && apps.size() <= 1) {
					UserPrefs.saveLoadedIds(apps.get(0).getEventID(), apps.get(0).getClientID());
					if (apps.get(0).isLoggedIn()) {
						loadSettings();
						startActivity(new Intent(this, BannerActivity.class));
					} else {
						loadSettings();
						// A non-empty turbo login with any login style other than single screen
						// uses the second delegated intent.
						if (!StringUtils.isEmpty(apps.get(0).getTurboLogin()) && !"Single Screen Login".equals(apps.get(0).getEventLoginStyle())) {
							startActivity(NavigationIntents.createDelegatedIntentTwo(this));
						} else {
							startActivity(NavigationIntents.createDelegatedIntent(this));
						}
					}
				} else if (hasBuckets) {
					// Several apps, or an overridden container, lead to the bucket list when
					// buckets exist, otherwise to search.
					startActivity(new Intent(this, BucketListActivity.class));
				} else {
					startActivity(new Intent(this, ContainerSearchActivity.class));
				}
			} else {
				Intent intent = new Intent(this, ContainerTileWallActivity.class);
				intent.putExtra("hasBuckets", hasBuckets);
				startActivity(intent);
			}
		} else {
			Toast.makeText(this, "Error loading app", Toast.LENGTH_LONG).show();
		}
		// Runs on every path, including the error toast, so the splash never stays on the back
		// stack.
		finish();
	}

	/**
	 * Without storage permission loading cannot go on, so the splash closes after the toast.
	 */
	final void onStoragePermissionDenied() {
		ToastUtils.showToast(this, getString(R.string.storage_required_permission));
		finish();
	}

	/**
	 * Both the task result and the timeout can get here; the synchronized check of the flag lets
	 * only the first of them ask.
	 */
	synchronized private void requestStoragePermissions() {
		if (!permissionRequested) {
			permissionRequested = true;
			askForPermissions(new String [] {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, new ContainerLoadCallback(this));
		}
	}

	private final class TimeoutRunnable implements Runnable {

		@Override
		public final void run() {
			// After 20 seconds the task is cancelled and the flow goes on with whatever is already
			// cached.
			loadTask.cancel(true);
			requestStoragePermissions();
		}
		
	}
	
	/**
	 * Marking the permission as requested first means a timeout still pending cannot prompt after
	 * the screen closes.
	 */
	synchronized private void abortLoading() {
		permissionRequested = true;
		loadTask.cancel(true);
		handler.removeCallbacks(timeoutTask);
		finish();
	}

	final void loadSettings() {
		// An IndexOutOfBoundsException from the helper is treated as no settings row, so a default
		// row is created and stored before it is published app-wide.
		SettingsInfo sis = null;
		try {
			sis = AppHelper.loadSettingsInfo(this);
		} catch (IndexOutOfBoundsException e) {
		}
		
		SettingsInfoDao sisDAO = new SettingsInfoDao(this);
		if (sis == null) {
			sis = new SettingsInfo();
			sisDAO.create(sis);
		}
		
		EventScribeApplication.setSettingsInfo(sis);
	}
	
	/**
	 * Checks the cache through ImageFileUtil; the wait loop checks through ImageCache.
	 */
	private void preloadImage(String url, List<String> imageUris) {
		if (StringUtils.hasText(url)) {
			File cached = ImageFileUtil.findCachedFile(url);
			if (cached == null) {
				imageLoader.loadImageWithOptions(url, displayOptions);
				imageUris.add(url);
			}
		}
	}

	/**
	 * Blank URLs count as cached, so an empty or all-blank list returns true at once.
	 */
	public static boolean allImagesCached(List<String> imageUris) {
		for (String url : imageUris) {
			if (!StringUtils.hasText(url)) {
				continue;
			}

			File cached = ImageCache.getCachedFile(url);
			if (cached == null || !cached.exists()) {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Queried once with default parameters and then kept; the background task fills it and
	 * launchNextActivity reuses it.
	 */
	final List<AppInfo> getAppList() {
		if (apps == null) {
			AppInfoDao dao = new AppInfoDao(this);
			QueryParams queryParams = new QueryParams();
			apps = dao.queryList(queryParams);
		}

		return apps;
	}
	
	/**
	 * Takes the first row the manager returns and caches it for the rest of the activity's life.
	 */
	final ContainerInfo getContainerInfo() {
		if (container == null) {
			ContainerInfoManager dao = new ContainerInfoManager(this);
			QueryParams query = new QueryParams();
			container = dao.queryFirst(query);
		}
		
		return container;
	}
}
