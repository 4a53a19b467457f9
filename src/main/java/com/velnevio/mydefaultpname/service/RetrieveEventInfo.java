/*
 * Loads an event's configuration and starts the follow-up work. When online it asks
 * ServiceableChecker about type 8 and posts the stored ConfigInfo in a ConfigHolder on EventBus;
 * with a home screen version above 1 it posts only if type 23 also succeeds. It then re-reads the
 * config from the database. If none is stored, it retries after 20 s. Otherwise it starts
 * RetrieveData for each listed type that returns false and, if an AppInfo row exists, starts the
 * favorites pull and Analytics. Without a network it retries after 20 s.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.messages2.ConfigHolder;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.network.ServiceableChecker;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.crashlytics.android.Crashlytics;

import de.greenrobot.event.EventBus;

/**
 * Retrieve event information.
 */
public class RetrieveEventInfo extends IntentService {

	private ConferenceContext conference = null;
	private String conferenceId = null;
	
	public RetrieveEventInfo() {
		super("RetrieveEventInfo");
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		conferenceId = intent.getStringExtra("conferenceIdExtra");
		conference = ConferenceContext.create(conferenceId);
		
		if (NetworkUtils.isNetworkAvailable(this)) {
			DatabaseHelper.getInstance(getApplicationContext()); // Guarantees db is set up
			// Data types retrieved once the config is available
			int[] typesToDownload = new int[] {29, 25, 24, 27, 28, 6, 1, 12, 26, 20, 3, 4, 5, 2, 14, 17, 19, 9, 21, 18, 16, 15, 22};

			ServiceableChecker sc = new ServiceableChecker(conference);
			try {
				// A missing ConfigInfo row makes getHomeScreenVersion throw NullPointerException.
				// logNullPointer records it and the method continues to the config check below.
				if (sc.isServiceable(8)) {	
					if (getConfigInfo().getHomeScreenVersion() > 1) {
						ServiceableChecker sc2 = new ServiceableChecker(ConferenceContext.create(conferenceId));
						if (sc2.isServiceable(23)) {
							EventBus.getDefault().post(new ConfigHolder(getConfigInfo()));
						}
					} else {
						EventBus.getDefault().post(new ConfigHolder(getConfigInfo()));
					}
					
				}
			} catch (NullPointerException e) {
				logNullPointer(e);
			}
			
			// Read again after the checks above, so it shows whatever they stored.
			ConfigInfo config = getConfigInfo();
			if(config == null){
				navigateAfterDelay();
			} else {
				ServiceableChecker sc2 = new ServiceableChecker(ConferenceContext.create(conferenceId));
				// 23 must match the length of typesToDownload; adding a type means changing both.
				for (int i = 0; i < 23; i++) {

					try {
						// AppInfo is queried again on each pass. Each type that returns false is
						// handed to RetrieveData as its download type.
						if(getAppInfo() != null && !sc2.isServiceable(typesToDownload[i])){
							Navigator.startRetrieveData(conferenceId, typesToDownload[i]);
						}
					} catch (NullPointerException e) {
						logNullPointer(e);
					}
				}

				// Favorites and analytics start only when an AppInfo row exists for this event id.
				// Analytics receives the config's app event id.
				if(getAppInfo() != null) {
					Navigator.startFavoritesPull(getApplicationContext(),
							conference);

					// Start sending analytics to the server
					getApplicationContext().startService(Analytics.createIntent(getApplicationContext(), config.getAppEventID()));
				}
			}
		} else {
			navigateAfterDelay();
		}
	}

	/**
	 * Matches AppInfo.eventID against conferenceId and returns the first row, or null when none
	 * matches.
	 */
	private AppInfo getAppInfo() {
		AppInfoDao appDao = new AppInfoDao(getApplication());
		QueryParams appQuery = new QueryParams();
		appQuery.addEquals("eventID", this.conferenceId);
		return appDao.queryFirst(appQuery);
	}

	/**
	 * The 20 s sleep blocks the worker thread, then Navigator restarts this service. No counter
	 * limits these retries.
	 */
	private void navigateAfterDelay() {
		try {
			Thread.sleep(20000);
			Navigator.retrieveEventInfo(this, conference.getEventId());
		} catch (InterruptedException e2) {
			Navigator.retrieveEventInfo(this, conference.getEventId());
		}
	}
	
	/**
	 * Matches ConfigInfo.appEventID against conferenceId, using a new DAO on each call.
	 */
	private ConfigInfo getConfigInfo() {
		ConfigInfoDao configDao = new ConfigInfoDao(getApplication());
		QueryParams configQ = new QueryParams();
		configQ.addEquals("appEventID", conferenceId);
		return configDao.queryFirst(configQ);
	}

	/**
	 * The breadcrumbs are logged before logException so they are attached to the same Crashlytics
	 * report.
	 */
	private void logNullPointer(NullPointerException e) {
		Crashlytics.log("Event ID: " + conferenceId);
		Crashlytics.log(e.getMessage());
		Crashlytics.log("conference is null: " + (conference == null));
		if(conference != null){
			Crashlytics.log("config info is null: " + (conference.getConfigInfo() == null));
			Crashlytics.log("account is null: " + (conference.getAccountDetails() == null));
			Crashlytics.log("settings is null: " + (conference.getSettingsInfo()));
			Crashlytics.log("app is null: " + (conference.getAppInfo() == null));
		}
		
		Crashlytics.logException(e);
	}
}
