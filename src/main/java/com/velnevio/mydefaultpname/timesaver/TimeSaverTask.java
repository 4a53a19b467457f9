package com.velnevio.mydefaultpname.timesaver;

import android.content.Context;
import android.os.Process;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.j256.ormlite.dao.Dao;

/**
 * Task responsible for saving out time saver entry
 */
public final class TimeSaverTask implements Runnable {

	long elapsedTime;
	String activityName;
	Context context;
	String appEventId;
	String appClientId;

	/**
	 *
	 * @param activity String containing the name of the activity
	 * @param start Long in milliseconds for the time the activity began
	 * @param end Long in milliseconds for the time the activity ended
	 */
	public TimeSaverTask(String activity, long start, long end, Context c, String eventId, String clientId) {
		activityName = activity;
		// Duration in milliseconds, so start 1000 and end 4500 store 3500; an end before the start
		// gives a negative value.
		elapsedTime = end-start;
		context = c;
		appEventId = eventId;
		appClientId = clientId;
	}

	@Override
    public final void run() {
		// Background priority lets the write yield to foreground threads.
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		// Any failure is swallowed, so a lost entry is never reported.
		try {
			// Get a dao from the db
			DatabaseHelper helper = DatabaseHelper.getInstance(context);
			Dao<TimeSaver, ?> tdao = helper.obtainDao(TimeSaver.class);

			// Save the new TimeSaver to the db
			TimeSaver timeSaver = new TimeSaver();
			timeSaver.setActivityName(activityName);
			timeSaver.setElapsedTime(elapsedTime);
			timeSaver.setAppClientID(appClientId);
			timeSaver.setAppEventID(appEventId);
			tdao.create(timeSaver);
			helper.close();
		} catch (Exception ex) {
			// failures are ignored
		}
	}
}
