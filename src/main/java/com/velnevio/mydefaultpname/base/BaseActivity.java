package com.velnevio.mydefaultpname.base;

import android.app.ActionBar;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarController;
import com.velnevio.mydefaultpname.actionbar.controllers.ActionBarFactory;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.banners.BannerDataDao;
import com.velnevio.mydefaultpname.banners.BannerImageLoader;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.permission.PermissionCallback;
import com.velnevio.mydefaultpname.qrcodes.ScanPayload;
import com.velnevio.mydefaultpname.reporting.ReportingDao;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.tiles.ItemTracker;
import com.velnevio.mydefaultpname.utils.PhotoSaver;
import com.velnevio.mydefaultpname.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * Base of the screens of an event. It gives them the data of the current event, puts their
 * layout under a banner and beside the navigation menu, shows the action bar their
 * {@link #setupActionBar()} chooses, asks for permissions and receives EventBus events.
 */
public abstract class BaseActivity extends FragmentActivity {

	/** Title and menu of the action bar; a screen without its own shows neither menu nor title. */
	protected ActionBarController actionBar = null;
	protected AppImageLoader imageLoader = ImageLoaderFactory.getLoader(0);

	private ItemTracker tracker = null;
	private BannerDataDao bannerManager = null;
	private PermissionCallback permissionCallback = null;
	/**
	 * Set in onResume from the elapsed-time clock, so changes of the wall clock do not skew the
	 * active time reported in onPause.
	 */
	private long shownSince = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before setupActionBar runs in onPostCreate, so actionBar is never null for screens
		// that keep this one.
		actionBar = ActionBarFactory.create(0, getConferenceContext());
		// Registered for the whole life of the screen, paused or not; onDestroy unregisters it.
		EventBus.getDefault().register(this);
	}

	/**
	 * Sets up the action bar and banner once the screen has its content.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after onCreate and the content view, so subclasses can use bound views; the title
		// comes from the controller they chose.
		setupActionBar();
		setTitle(actionBar.getTitle());
		setSubtitle(getSubtitle());
	}

	@Override
	protected void onResume() {
		super.onResume();
		shownSince = SystemClock.elapsedRealtime();
	}

	/**
	 * Records the time the screen was shown as active time in the current event.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Reported only while an event is loaded; the time is in milliseconds since the last
		// onResume.
		if (getAppInfo() != null) {
			startService(NavigationIntents.createQueueServiceIntent(this, getConferenceContext(), getClass().getSimpleName(),
					SystemClock.elapsedRealtime() - shownSince));
		}
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so no event is delivered to a destroyed screen.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	/**
	 * Shows the layout below the banner, in the frame that also holds the navigation menu,
	 * and binds the annotated views.
	 */
	@Override
	public void setContentView(int layoutResID) {
		// The window always shows the base layout; the screen's own layout is inflated into
		// base_content.
		super.setContentView(R.layout.base_activity);
		getLayoutInflater().inflate(layoutResID, (ViewGroup) findViewById(R.id.base_content));
		// Binds after both layouts are in place, so views from either one are found.
		ButterKnife.bind(this);
	}

	/**
	 * Chooses the {@link #actionBar} of the screen, its title and its banner.
	 */
	protected abstract void setupActionBar();

	/**
	 * @return the text shown under the title of the action bar
	 */
	protected CharSequence getSubtitle() {
		return null;
	}

	/**
	 * Shows the given text under the title of the action bar.
	 */
	public final void setSubtitle(CharSequence subtitle) {
		ActionBar bar = getActionBar();
		// Null when the window has no action bar; the subtitle is then dropped.
		if (bar != null) {
			bar.setSubtitle(subtitle);
		}
	}

	/**
	 * Shows the screen without the action bar.
	 */
	protected final void prepareScreen() {
		ActionBar bar = getActionBar();
		if (bar != null) {
			bar.hide();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (actionBar.isMenuEnabled()) {
			getMenuInflater().inflate(actionBar.getMenuResId(), menu);
			actionBar.hideMenuItems(menu);
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The controller gets the item first; items it does not handle go to the default handling.
		return actionBar.onMenuItemSelected(this, item) || super.onOptionsItemSelected(item);
	}

	/**
	 * Shows the given banner above the content.
	 */
	public final void addBanner(BannerImageLoader banner) {
		// Needs the base layout, so call only after setContentView.
		banner.apply((ImageView) findViewById(R.id.banner));
	}

	/**
	 * @return the account, configuration, container entry and settings of the current event
	 */
	public final ConferenceContext getConferenceContext() {
		// Built anew on each call from the application's current values.
		return new ConferenceContext(EventScribeApplication.getAccountDetails(), EventScribeApplication.getConfigInfo(),
				EventScribeApplication.getAppInfo(), EventScribeApplication.getSettingsInfo());
	}

	/**
	 * @return the configuration of the current event
	 */
	public final ConfigInfo getConfigInfo() {
		return EventScribeApplication.getConfigInfo();
	}

	/**
	 * @return the container entry of the current event
	 */
	public final AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	/**
	 * @return the settings of the app
	 */
	public final SettingsInfo getSettingsInfo() {
		return EventScribeApplication.getSettingsInfo();
	}

	/**
	 * @return the account of the user in the current event
	 */
	public final AccountDetails getAccountDetails() {
		return EventScribeApplication.getAccountDetails();
	}

	/**
	 * @return the stored banners, from which the banners of the screen are picked
	 */
	protected final BannerDataDao getBannerManager() {
		if (bannerManager == null) {
			bannerManager = new BannerDataDao(this);
		}
		return bannerManager;
	}

	/**
	 * @return the tracker that reports the banners and tiles viewed and tapped on this screen
	 */
	public final ItemTracker getTracker() {
		if (tracker == null) {
			// An event must be loaded at the first call; the tracker keeps the event id read then.
			tracker = new ItemTracker(new ReportingDao(this), getAppInfo().getEventID());
		}
		return tracker;
	}

	/**
	 * Shows the given message in a toast.
	 */
	public final void showMessage(String message) {
		ToastUtils.showToast(this, message);
	}

	/**
	 * Tells the user that the data of the event could not be read.
	 */
	protected final void showDatabaseError() {
		showMessage("The event data could not be read.");
	}

	/**
	 * Asks for the given permissions; the callback hears whether all of them were granted.
	 */
	public final void askForPermissions(String[] permissions, PermissionCallback callback) {
		// One request at a time: a new request replaces the callback of any pending one.
		permissionCallback = callback;
		ActivityCompat.requestPermissions(this, permissions, callback.getRequestCode());
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results for other request codes, or with no pending callback, are ignored.
		if (permissionCallback != null && permissionCallback.getRequestCode() == requestCode) {
			// An empty result, as on a cancelled request, counts as denied; otherwise every
			// permission must be granted.
			boolean granted = grantResults.length > 0;
			for (int result : grantResults) {
				granted &= result == PackageManager.PERMISSION_GRANTED;
			}
			// Cleared before the call, so the callback may start a new request.
			PermissionCallback callback = permissionCallback;
			permissionCallback = null;
			if (granted) {
				callback.onGranted();
			} else {
				callback.onDenied();
			}
		}
	}

	/**
	 * Stores the picture that the camera took for this screen (see the permission package's camera handlers).
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every successful result goes to PhotoSaver with its request code, whatever activity
		// returned it.
		if (resultCode == RESULT_OK) {
			PhotoSaver.savePhoto(this, requestCode, getConferenceContext());
		}
	}

	/**
	 * Hears that a download of the given object type finished; screens showing that type override this.
	 */
	public void onEvent(DownloadSucceededEvent event) {
	}

	/**
	 * Hears a scanned code; screens waiting for one override this.
	 */
	public void onEvent(ScanPayload payload) {
	}
}
