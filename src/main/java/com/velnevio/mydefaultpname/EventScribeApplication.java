package com.velnevio.mydefaultpname;

import android.app.Application;
import android.content.Intent;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.account.AccountDetailsDao;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.container.ContainerInfo;
import com.velnevio.mydefaultpname.container.ContainerInfoManager;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.messages2.ConfigHolder;
import com.velnevio.mydefaultpname.messages2.ErrorMessageEvent;
import com.velnevio.mydefaultpname.messages2.StatusMessageEvent;
import com.velnevio.mydefaultpname.messages2.TitleSubtitle;
import com.velnevio.mydefaultpname.popups.IosToastActivity;
import com.velnevio.mydefaultpname.popups.PopupActivity;
import com.velnevio.mydefaultpname.popups.TimedText;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.utils.ToastUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;

/**
 * The application. It keeps the data of the current event (the one stored by
 * {@link UserPrefs#saveLoadedIds(String, String)}), loaded from the database on first use,
 * holds the one http client of the app and shows the messages that background work posts.
 */
public class EventScribeApplication extends Application {

	/**
	 * Set in onCreate. Until then every getter below passes a null context to its DAO.
	 */
	private static EventScribeApplication instance = null;
	private static OkHttpClient httpClient = null;

	private static AccountDetails accountDetails = null;
	private static ConfigInfo configInfo = null;
	private static AppInfo appInfo = null;
	private static SettingsInfo settingsInfo = null;
	private static ContainerInfo containerInfo = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// The application is registered for its whole life and never unregistered, so the onEvent
		// methods below get background messages whatever screen is open.
		EventBus.getDefault().register(this);
	}

	/**
	 * @return the application, usable as a Context everywhere
	 */
	public static EventScribeApplication getInstance() {
		return instance;
	}

	/**
	 * @return the http client shared by all downloads and uploads
	 */
	public static synchronized OkHttpClient getHttpClient() {
		if (httpClient == null) {
			httpClient = new OkHttpClient();
		}
		return httpClient;
	}

	/**
	 * @return the account of the current event, or null when none is stored
	 */
	public static AccountDetails getAccountDetails() {
		// Cached until clearCachedInfo. A null result is not cached, so while no account is stored
		// each call queries again.
		if (accountDetails == null) {
			// The account is looked up by both the loaded event id and the loaded client id.
			accountDetails = new AccountDetailsDao(instance).queryFirst(currentEvent("appEventID")
					.addEquals("appClientID", UserPrefs.getString("loadedClientID")));
		}
		return accountDetails;
	}

	/**
	 * Makes the given account the one of the current event.
	 */
	public static void setAccountDetails(AccountDetails details) {
		accountDetails = details;
	}

	/**
	 * @return the configuration of the current event, or null before it is downloaded
	 */
	public static ConfigInfo getConfigInfo() {
		if (configInfo == null) {
			// The same lazy caching applies: while no configuration is stored, every call queries
			// the database.
			configInfo = new ConfigInfoDao(instance).queryFirst(currentEvent("appEventID"));
		}
		return configInfo;
	}

	/**
	 * @return the container entry of the current event
	 */
	public static AppInfo getAppInfo() {
		if (appInfo == null) {
			appInfo = new AppInfoDao(instance).queryFirst(currentEvent("eventID"));
		}
		return appInfo;
	}

	/**
	 * Makes the given container entry the current event.
	 */
	public static void setAppInfo(AppInfo info) {
		appInfo = info;
	}

	/**
	 * @return the settings of the app
	 */
	public static SettingsInfo getSettingsInfo() {
		if (settingsInfo == null) {
			settingsInfo = AppHelper.loadSettingsInfo(instance);
		}
		return settingsInfo;
	}

	/**
	 * Replaces the settings of the app.
	 */
	public static void setSettingsInfo(SettingsInfo settings) {
		settingsInfo = settings;
	}

	/**
	 * @return the container the events are listed in
	 */
	public static ContainerInfo getContainerInfo() {
		if (containerInfo == null) {
			containerInfo = new ContainerInfoManager(instance).queryFirst(new QueryParams());
		}
		return containerInfo;
	}

	/**
	 * Forgets the data of the current event, so it is loaded again on next use.
	 */
	public static void clearCachedInfo() {
		accountDetails = null;
		configInfo = null;
		appInfo = null;
		settingsInfo = null;
		containerInfo = null;
	}

	private static QueryParams currentEvent(String column) {
		// The current event is whatever id is stored under "loadedEventID" in the user
		// preferences.
		return new QueryParams().addEquals(column, UserPrefs.getString("loadedEventID"));
	}

	/**
	 * Takes a newly downloaded configuration of the current event.
	 */
	public void onEvent(ConfigHolder holder) {
		// Configurations of other events are ignored, so the cache only ever holds the loaded
		// event's configuration.
		if (UserPrefs.getString("loadedEventID").equals(holder.getConfig().getAppEventID())) {
			configInfo = holder.getConfig();
		}
	}

	/**
	 * Shows a status message of background work in a toast.
	 */
	public void onEventMainThread(StatusMessageEvent event) {
		// onEventMainThread runs on the main thread, which a toast needs.
		ToastUtils.showToast(this, event.getMessage());
	}

	/**
	 * Shows an error message of background work in a popup.
	 */
	public void onEvent(ErrorMessageEvent event) {
		// Starting an activity from the application context, which is not an activity, needs
		// FLAG_ACTIVITY_NEW_TASK.
		startActivity(PopupActivity.createIntent(this, event.getMessage()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Shows a message with a title in a popup.
	 */
	public void onEvent(TitleSubtitle event) {
		startActivity(PopupActivity.createIntentWithTitle(this, event.getTitle(), event.getSubtitle())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/**
	 * Shows a message that closes itself after its duration.
	 */
	public void onEvent(TimedText event) {
		startActivity(IosToastActivity.createIntent(this, event.getText(), event.getDuration())
				.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
