/*
 * Starts a chosen app: launch stores its AppInfo and the first settings row as the application's
 * current state, saves its event and client IDs to user preferences, then opens either the banner
 * screen or a delegated navigation intent. The AppInfo is given directly or looked up as the first
 * row whose eventID matches.
 */
package com.velnevio.mydefaultpname.apps;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.velnevio.mydefaultpname.BannerActivity;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.navigation.NavigationIntents;
import com.velnevio.mydefaultpname.settings.SettingsInfoDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

/**
 * 
 * Launches a particular app by setting the global event and client IDs
 * and then slingshotting into the appropriate navigation scheme.
 * 
 */
public final class AppLauncher extends ContextWrapper {

	private final AppInfo appInfo;

	public AppLauncher(Context context, AppInfo appInfo) {
		super(context);
		this.appInfo = appInfo;
	}

	public AppLauncher(Context context, AppInfoDao appInfoDao, String eventId) {
		super(context);
		QueryParams queryParams = new QueryParams();
		queryParams.addEquals("eventID", eventId);
		appInfoDao.queryFirst(queryParams);
		// When this lookup leaves appInfo null, launch returns without doing anything.
		appInfo = appInfoDao.queryFirst(queryParams);
	}

	public void launch() {

		if (appInfo == null) {
			return;
		}

		EventScribeApplication.setAppInfo(appInfo);
		SettingsInfoDao settingsDao = new SettingsInfoDao(
				getApplicationContext());
		// No conditions are added to these QueryParams, so the first settings row is taken
		// unfiltered.
		EventScribeApplication.setSettingsInfo(settingsDao.queryFirst(new QueryParams()));

		UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());

		// For a logged-in app, the account details matching both client and event ID are restored
		// before BannerActivity opens.
		if (appInfo.isLoggedIn()) {
			AccountDetailsDao accountDetailsDao = new AccountDetailsDao(
					getBaseContext());
			QueryParams queryParams = new QueryParams();
			queryParams.addEquals("appClientID", appInfo.getClientID())
					.addEquals("appEventID", appInfo.getEventID());
			EventScribeApplication.setAccountDetails(accountDetailsDao.queryFirst(queryParams));

			startActivity(new Intent(getBaseContext(), BannerActivity.class));

		} else if (StringUtils.isYes(appInfo.getTurboLogin())
				|| "Single Screen Login".equals(appInfo.getEventLoginStyle())) {
			// Turbo login or the single-screen login style uses the second delegated intent, and
			// any other app uses the first.
			startActivity(NavigationIntents.createDelegatedIntentTwo(getBaseContext()));
			
		} else {
			startActivity(NavigationIntents.createDelegatedIntent(getBaseContext()));
		}
	}

}
