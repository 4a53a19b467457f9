/*
 * When the network is available, queries the NotesData rows whose synced column is "0" and then
 * posts SyncSuccessToast. Without a network it posts InternetNotReadyToast instead. A SQLException
 * skips the toast. The database is obtained for each intent and closed in onDestroy.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

public class ManualSyncService extends IntentService {
	
	Handler handler = null;
	DatabaseHelper database = null;
	
	Dao<NotesData, Integer> notesDao = null;
	
	public ManualSyncService() {
		super("ManualSyncService");
		// The constructor runs on the main thread, so this Handler posts the toast Runnables to
		// the UI thread rather than the worker thread.
		handler = new Handler();
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public void onDestroy() {
		// database is assigned only in onHandleIntent, so this close depends on at least one
		// intent having been handled.
		database.close();
		super.onDestroy();
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		database = DatabaseHelper.getInstance(this);
		
		if (NetworkUtils.isNetworkAvailable(this)) {
			try {
				notesDao = database.obtainDao(NotesData.class);
				QueryBuilder<NotesData, Integer> notesQb = notesDao.queryBuilder();
				notesQb.where().eq("synced", "0");
				for (NotesData notesD : notesDao.query(notesQb.prepare())) {
				}
				
			
				
				handler.post(new SyncSuccessToast(this));
			} catch (SQLException e) {
			}
		} else {
			handler.post(new InternetNotReadyToast(this));
		}
	}
}
