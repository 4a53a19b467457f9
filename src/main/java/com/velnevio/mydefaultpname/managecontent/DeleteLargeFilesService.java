/*
 * An IntentService deletes the downloaded files of every presentation and poster of one event in
 * the background. The event id comes from the "eventIdExtra" extra. The same appEventID filter
 * drives a presentation query and a poster query. Each presentation row is wrapped in a
 * Presentation and deletes its own downloads, while each poster deletes its files for the
 * account's poster quality. IntentService runs onHandleIntent on a worker thread, one intent at a
 * time.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.app.IntentService;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.posters.PosterDataStore;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationData;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;

import java.util.List;

public class DeleteLargeFilesService extends IntentService {
	
	public DeleteLargeFilesService() {
		super("DeleteLargeFilesService");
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
	public IBinder onBind(Intent intent) {
		return null; //There is no binding. We only use this service to delete large files in background.
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// A null intent does nothing; IntentService can deliver null when it restarts the service
		// without redelivery.
		if (intent != null) {
			String eventId = intent.getStringExtra("eventIdExtra");
			ConferenceContext event = ConferenceContext.create(eventId);
			// One filter object serves both queries, so presentations and posters are limited to
			// the same event.
			QueryParams pqp = new QueryParams();
			pqp.addEquals("appEventID", eventId);
			
			//delete presentation large files
			PresentationRepository presDao = new PresentationRepository(getApplicationContext(), event);
			List<PresentationData> dataDB = presDao.queryList(pqp);
			Presentation presentation;
			for (PresentationData data : dataDB) {
				// The raw row is wrapped with the event so deleteDownloads can resolve the files
				// that belong to this event.
				presentation = new Presentation(data, event);
				presentation.deleteDownloads();
			}
			
			//delete poster large files
			PosterDataStore posterDao = new PosterDataStore(getApplication());
			List<PosterData> posterList = posterDao.queryList(pqp);
			for(PosterData postItem : posterList) {
				// The configuration and quality are read again on every iteration; the quality
				// determines which poster files are targeted.
				postItem.deleteDownloads(event.getConfigInfo(), event.getAccountDetails().getPosterQuality());
			}
		}
	}
}
