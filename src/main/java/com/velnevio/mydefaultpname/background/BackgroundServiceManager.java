/*
 * Runs one background sync round per intent for a given event. It loads the event's ConfigInfo
 * and, if one is found, either seeds one BackgroundLog per service type or turns the stored logs
 * into tasks and runs the ones that are due. As an IntentService, it runs onHandleIntent on a
 * worker thread and handles intents one at a time.
 */
package com.velnevio.mydefaultpname.background;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.config.ConfigInfoDao;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.List;

public class BackgroundServiceManager
	extends IntentService {

	public BackgroundServiceManager() {
		super("BackgroundServiceManager");
	}

	public static void startForEvent(Context context, String eventId) {
		Intent intent = new Intent(context, BackgroundServiceManager.class);
		intent.putExtra("eventIdExtra", eventId);
		context.startService(intent);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		ConfigInfoDao dao = new ConfigInfoDao(getApplicationContext());
		QueryParams config = new QueryParams();
		// The same criteria object is reused below to filter BackgroundLog rows, which also carry
		// an appEventID column.
		config.addEquals("appEventID", intent.getStringExtra("eventIdExtra"));
		ConfigInfo info = dao.queryFirst(config);
		if (info != null) {
			BackgroundLogDao logDao = new BackgroundLogDao(getApplicationContext());
			List<BackgroundLog> logs = logDao.queryList(config);
			// The first round only seeds nine logs stamped with the current time and runs nothing.
			// No task becomes due until its interval has passed since seeding.
			if (logs.size() == 0) {
				enqueueLog(logDao, info, "Analytics");
				enqueueLog(logDao, info, "Presentations");
				enqueueLog(logDao, info, "Posters");
				enqueueLog(logDao, info, "Attendees");
				enqueueLog(logDao, info, "McLippert");
				enqueueLog(logDao, info, "Leaderboard");
				enqueueLog(logDao, info, "Config");
				enqueueLog(logDao, info, "AutoSync");
				enqueueLog(logDao, info, "Exhibitors");
			} else {
				// Every stored log gets a task, including duplicates of one type. Unknown types
				// become NoOpTask, whose shouldRun is false.
				BackgroundTaskScheduler scheduler = new BackgroundTaskScheduler(getApplicationContext(), logDao, info);
				for (int i = 0, size = logs.size(); i < size; i++) {
					BackgroundTask task = scheduler.createTask(logs.get(i));
					if (task.shouldRun()) {
						task.execute();
					}
				}
			}
		}
	}

	private static void enqueueLog(BackgroundLogDao dao, ConfigInfo info, String type) {
		BackgroundLog log = new BackgroundLog();
		log.setServiceType(type);
		log.setAppClientId(info.getAppClientID());
		log.setAppEventId(info.getAppEventID());
		log.setLastDownloadedTimestamp(System.currentTimeMillis());
		dao.insert(log);
	}
}
