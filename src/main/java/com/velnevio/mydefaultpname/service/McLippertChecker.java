/*
 * Each run reads the local hour of day. From 10:00 to 16:59 it sends a request for the check page
 * with an expected marker and ignores the result. At any other hour it cancels the AlarmManager
 * alarm that starts this service.
 */
package com.velnevio.mydefaultpname.service;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.network.HttpRequestHelper;

import java.util.Calendar;

/**
 * Checks whether the network can reach the connection check page during
 * business hours, and cancels its own alarm outside of them.
 */
public class McLippertChecker extends IntentService {
	
	public McLippertChecker() {
		super("McLippertChecker");
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Calendar cal = Calendar.getInstance();
		int currentHour = cal.get(Calendar.HOUR_OF_DAY);
		
		// Both bounds are strict: 9:30 and 17:00 take the cancel branch, while 10:00 and 16:59
		// send the request.
		if ((currentHour > 9 && currentHour < 17)) {
			HttpRequestHelper.sendRequest("http://connection-check.example/ConnectionCheck.html", "Marrowfield");
		} else {
			AlarmManager alarms = (AlarmManager) EventScribeApplication.getInstance().getSystemService(Context.ALARM_SERVICE);
			Intent alarmIntent = new Intent(getApplicationContext(), McLippertChecker.class);
			// An alarm is matched on its Intent's component and request code, so this
			// PendingIntent must use the same values as the one used to schedule it, or cancel
			// finds nothing.
			PendingIntent pendingIntent = PendingIntent.getService(getApplicationContext(), 0, alarmIntent, 0);
			
			alarms.cancel(pendingIntent);
		}
	}
}
