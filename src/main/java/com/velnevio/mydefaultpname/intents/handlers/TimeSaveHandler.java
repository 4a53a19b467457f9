/*
 * Saves one activity-duration record to the local database. IntentHandlerFactory creates it for
 * handler type 3. It reads the extras that NavigationIntents.createQueueServiceIntent writes
 * (activityName, elapseTime, clientId, eventId), copies them onto a new TimeSaver, and inserts it
 * through the helper's ORMLite DAO.
 */
package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.velnevio.mydefaultpname.reporting.TimeSaver;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

public final class TimeSaveHandler implements IntentHandler {

	private Context context = null;
	
	public TimeSaveHandler(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void handle(final Intent intent) {

		String activityName = intent.getStringExtra("activityName");
		// A missing elapseTime extra is stored as 0.
		long elapseTime = intent.getLongExtra("elapseTime", 0);
		
		DatabaseHelper databaseHelper = DatabaseHelper.getInstance(context);
		Dao<TimeSaver, Integer> tsDao = databaseHelper.obtainDao(TimeSaver.class);
		TimeSaver timeSaver = new TimeSaver();
		
		timeSaver.setActivityName(activityName);
		timeSaver.setElapsedTime(elapseTime);
		timeSaver.setAppClientID(intent.getStringExtra("clientId"));
		timeSaver.setAppEventID(intent.getStringExtra("eventId"));
		
		// If the insert fails with SQLException, the record is lost without any report. The helper
		// is still closed afterwards.
		try {
			tsDao.create(timeSaver);
		} catch (SQLException e) {
			
		}
		databaseHelper.close();
		
	}

	@Override
	public final void release() {
		context = null;
	}
	
}
