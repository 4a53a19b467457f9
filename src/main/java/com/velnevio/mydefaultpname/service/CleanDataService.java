/*
 * Logs a user out of one event and removes that event's local data. For the id in "eventIdExtra"
 * it sets the AppInfo row to logged out and deletes rows of every DataType whose appEventID
 * matches. It then cancels the scheduled alarms, resets the per-event zip preferences and posts
 * LogoutEvent on EventBus. The steps run in sequence on the worker thread, and a null intent does
 * nothing.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.LogoutEvent;
import com.velnevio.mydefaultpname.apps.AppInfo;
import com.velnevio.mydefaultpname.apps.AppInfoDao;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DaoFactory;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.AlarmScheduler;
import com.velnevio.mydefaultpname.utils.DataType;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import de.greenrobot.event.EventBus;

/**
 * Cleans and logs out a conference
 */
public class CleanDataService extends IntentService {

	public CleanDataService() {
		super("CleanDataService");
	}

	private ConferenceContext conference = null;

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// The intent can be null when the system redelivers a start, and in that case nothing is
		// cleaned.
		if(intent != null) {
			String eventId = intent.getStringExtra("eventIdExtra");
			conference = ConferenceContext.create(eventId);

			ReportingLogger.logEvent("Clean conference initiated", conference.getEventId());

			// Log out the user
			QueryParams appInfoQ = new QueryParams();
			appInfoQ.addEquals("eventID", conference.getEventId());
			AppInfoDao appInfoDao = new AppInfoDao(EventScribeApplication.getInstance());
			AppInfo info = appInfoDao.queryFirst(appInfoQ);
			if (info != null) {
				info.setLoggedIn(false);
				appInfoDao.update(info);
			}

			// Loop through the data types and delete their data for this event
			appInfoQ.clear();
			// The same QueryParams object is reused. clear() drops the eventID condition first, so
			// the deletes filter only on appEventID.
			appInfoQ.addEquals("appEventID", conference.getEventId());

			DataType[] dataTypes = DataType.values();
			for (int i = 0; i < dataTypes.length; i++) {
				// DaoFactory supplies a DAO for each enum constant, so a new DataType value is
				// included in the cleanup without changes here.
				DaoFactory.create(dataTypes[i], conference).deleteByParams(appInfoQ);
			}

			// Cancel scheduled alarms
			AlarmScheduler alarmScheduler = new AlarmScheduler();
			alarmScheduler.cancelAlarms(getApplicationContext());

			// Each key joins a content prefix with the app event id, so "speakerZip" and "42" give
			// "speakerZip42". All seven keys are set to "-1".
			UserPrefs.putString("exhibitorZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("presentationZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("posterZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("speakerZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("whosWhoZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("appUserZip" + conference.getAccountDetails().getAppEventID(), "-1");
			UserPrefs.putString("attendeeZip" + conference.getAccountDetails().getAppEventID(), "-1");

			// Announce that a logout occurred
			EventBus.getDefault().post(new LogoutEvent());
		}
	}
	
}
