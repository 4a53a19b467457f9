package com.velnevio.mydefaultpname;

import android.content.Intent;
import android.os.Bundle;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.background.BackgroundServiceManager;
import com.velnevio.mydefaultpname.banners.Banner;
import com.velnevio.mydefaultpname.banners.BannerImageViewFixed;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.gcm.GcmRegistrationService;
import com.velnevio.mydefaultpname.messages2.ConfigHolder;
import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Shown when the user enters an event (after logging in, or at once when already
 * logged in). It starts the download of the event's data and shows the event's banner
 * until the configuration of the event is there, then opens the {@link SplashActivity}.
 * An event whose configuration was downloaded before is entered at once while its
 * data is brought up to date in the background.
 */
public class BannerActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.banner);

		// The download is requested on every start, also when a stored configuration lets the
		// event open at once. That keeps a known event's data up to date in the background.
		Navigator.retrieveEventInfo(this, getAppInfo().getEventID());
		// A stored configuration means the event was downloaded before, so there is no wait for
		// ConfigHolder.
		if (getConfigInfo() != null) {
			openEvent();
		}
	}

	/**
	 * The configuration of the event has been downloaded.
	 */
	public void onEventMainThread(ConfigHolder holder) {
		// A ConfigHolder can still arrive after openEvent has already finished this screen.
		// Without this check the event would be started and the splash opened twice.
		if (!isFinishing()) {
			openEvent();
		}
	}

	/**
	 * Starts the event's background work and push registration and opens the splash screen.
	 */
	private void openEvent() {
		String eventId = getAppInfo().getEventID();
		BackgroundServiceManager.startForEvent(this, eventId);
		startService(new Intent(this, GcmRegistrationService.class)
				.putExtra(GcmRegistrationService.EXTRA_CONFERENCE_ID, eventId));
		startActivity(new Intent(this, SplashActivity.class));
		// Finished so that going back from the splash screen does not return to the banner.
		finish();
	}

	@Override
	protected final void setupActionBar() {
		prepareScreen();
		addBanner(new BannerImageViewFixed(imageLoader,
				new Banner(getAppInfo().getLandBanner(), getAppInfo().getPortBanner())));
	}
}
