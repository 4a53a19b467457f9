/*
 * Runs a pending-data sync for the conference named in the "conferenceId" extra. Before syncing it
 * blocks the worker thread until the network is available, using BackoffSyncThread to sleep with a
 * doubling delay. The database is opened in onCreate and closed in onDestroy.
 */
package com.velnevio.mydefaultpname.service;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.DatabaseHelper;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.sync.SyncPendingRunner;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

public class AutoSyncService extends IntentService {

	DatabaseHelper database = null;
	/**
	 * Shared with BackoffSyncThread, which doubles it before each sleep and caps it at 1,800,000
	 * ms. The waits are 6 s, 12 s, 24 s and so on.
	 */
	int retryDelay = 3000;
	private ConferenceContext conference = null;

	public AutoSyncService() {
		super("AutoSyncService");
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		database = DatabaseHelper.getInstance(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (database != null) {
			database.close();
		}
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		conference = ConferenceContext.create(intent
				.getStringExtra("conferenceId"));
		while (!NetworkUtils.isNetworkAvailable(this)) {

			// run() is called directly, so the sleep happens on this worker thread and no new
			// thread starts.
			new BackoffSyncThread(this).run();
		}

		// Resetting the delay makes the next intent's backoff start again at 6 s.
		retryDelay = 3000;

		runSync();

	}

	private synchronized void runSync() {

		SyncDataDao synDao = new SyncDataDao(this.getApplicationContext(), conference);
		SyncPendingRunner runner = new SyncPendingRunner(conference, synDao);
		runner.syncPending();

	}

}
