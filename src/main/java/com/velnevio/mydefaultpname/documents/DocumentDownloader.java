/*
 * Network task that pre-fetches the current event's PDF and MP3 assets into the public Downloads
 * folder. It reads the asset rows stored for the event and client, skips other types and files
 * that already exist under the same name, and queues one DocumentDownloadRunnable for each
 * remaining asset on the background executor. execute therefore returns before any download
 * finishes.
 */
package com.velnevio.mydefaultpname.documents;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.documents.assets.DocumentAssetDao;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.FileUtils;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public final class DocumentDownloader extends NetworkTask {

	public DocumentDownloader(final ConferenceContext conferenceContext, final NetworkCallback callback) {
		super(callback, conferenceContext);
	}
	
	@Override
	public final void execute() {
		DocumentAssetDao dao = null;
		File documentFile = null;
		File destination = null;
		
		// When the settings limit downloads to Wi-Fi and Wi-Fi is not connected, the method
		// returns before querying, and nothing is queued.
		if (EventScribeApplication.getSettingsInfo().isWifiOnly() && 
				!NetworkUtils.isWifiConnected(EventScribeApplication.getInstance())) {
			return;
		}
		
		File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		params.addEquals("appClientID", conferenceContext.getClientId());
		
		dao = new DocumentAssetDao(EventScribeApplication.getInstance());
		
		List<DocumentAssetData> assets = dao.queryList(params);
		DOWNLOAD_LOOP:
		for (DocumentAssetData asset : assets) {
			if (!asset.isPdf() && !asset.isMp3()) {
				continue DOWNLOAD_LOOP;
			}
			
			// The local name comes only from the URL, so two assets whose URLs end in the same
			// file name map to one file in the Downloads folder.
			documentFile = new File(dir, FileUtils.getFileNameFromUrl(asset.getUrl()));
			if (!documentFile.exists()) {
				destination = documentFile;
				BackgroundExecutor.INSTANCE.execute(new DocumentDownloadRunnable(this, asset, destination));
			}
		}
	}

}
