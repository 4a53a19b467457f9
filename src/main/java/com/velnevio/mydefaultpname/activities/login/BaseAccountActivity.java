package com.velnevio.mydefaultpname.activities.login;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.crashlytics.android.Crashlytics;

import java.sql.SQLException;

/**
 * Base of the account screens (log in, forgot password, create account). They are not activities
 * themselves: a {@link com.velnevio.mydefaultpname.activities.DelegatedActivity} hosts
 * one and passes its lifecycle on. A screen that monitors the connection turns its
 * button into a "no internet" banner while the device is offline.
 */
public abstract class BaseAccountActivity {

	/** The activity showing this screen. */
	protected final Activity activity;

	/** Set by screens that need the network. */
	protected boolean monitorsConnection = false;

	/**
	 * One per screen; registered and unregistered only while monitorsConnection is set.
	 */
	private final ConnectionReceiver connectionReceiver = new ConnectionReceiver(this);

	protected BaseAccountActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Starts listening to connection changes if the screen monitors the connection.
	 */
	public void onCreate(Bundle savedInstanceState) {
		// Subclasses must set monitorsConnection before this runs and never change it afterwards.
		// onDestroy checks the same flag, and unregistering a receiver that was never registered
		// throws IllegalArgumentException.
		if (monitorsConnection) {
			activity.registerReceiver(connectionReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		}
	}

	/**
	 * Checks the connection again when the screen shows.
	 */
	public void onResume() {
		if (monitorsConnection) {
			// The connection may have changed while the screen was hidden.
			retryConnection();
		}
	}

	/**
	 * Stops listening to connection changes.
	 */
	public void onDestroy() {
		if (monitorsConnection) {
			activity.unregisterReceiver(connectionReceiver);
		}
	}

	/**
	 * Shows the screen's labels when the device is online, the "no internet" banner otherwise.
	 */
	final void retryConnection() {
		if (NetworkUtils.isNetworkAvailable(activity)) {
			applyLabels();
		} else {
			showNoInternetBanner();
		}
	}

	protected abstract void showNoInternetBanner();

	protected abstract void applyLabels();

	/**
	 * @return the event the user logs in to
	 */
	final AppInfo getAppInfo() {
		return EventScribeApplication.getAppInfo();
	}

	/**
	 * Keeps the account as the one logged in to the event, in memory and in the database.
	 */
	final void keepLoggedIn(AccountDetails account) {
		EventScribeApplication.setAccountDetails(account);
		AppInfo appInfo = getAppInfo();
		// Set before the update so the stored row keeps the logged in flag.
		appInfo.setLoggedIn(true);
		UserPrefs.saveLoadedIds(appInfo.getEventID(), appInfo.getClientID());
		try {
			// ORMLite finds the row by its generated id. A failure is only logged, and the account
			// stays logged in, in memory.
			DatabaseHelper.getInstance(activity).obtainDao(AppInfo.class).update(appInfo);
		} catch (SQLException e) {
			Crashlytics.logException(e);
		}
	}

	final ConferenceContext getConferenceContext() {
		// The hosting activity must be a BaseActivity, as DelegatedActivity is; otherwise this
		// cast throws.
		return ((BaseActivity) activity).getConferenceContext();
	}
}
