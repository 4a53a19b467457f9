/*
 * Uploads one sync record. Its parameters become a name-to-value map, and its file entries are
 * loaded as bitmaps and compressed to bytes; both are posted to the account push endpoint under
 * baseUrl. After the post, whatever its result, it starts the RetrieveData service for the eventID
 * parameter and returns the post's success flag.
 */
package com.velnevio.mydefaultpname.account;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.service.RetrieveData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncFile;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.BitmapCompressor;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class AccountPushSync implements SyncUploader {

	@Override
	public boolean upload(SyncData syncData, String baseUrl) {
		// 35 is only the map's initial capacity; more parameters still fit.
		HashMap<String, String> paramMap = new HashMap<String, String>(35);
		
		// Translate the parameters in the SyncData argument into a HashMap
		boolean hasParamData = syncData.getParamCollection() != null && syncData.getParamCollection().size() > 0;
		
		if (hasParamData) {
			for (SyncParam param : syncData.getParamCollection()) {
				// A repeated parameter name keeps the last value.
				paramMap.put(param.getName(), param.getValue());
			}
		}
		
		// Translate the file in the SyncData argument into a byte array
		boolean hasFileData = syncData.getFileCollection() != null && syncData.getFileCollection().size() > 0;

        int maxSize = 600;		
		
		byte[] bytes = null;
		
		if (hasFileData) {
			// Each pass replaces bytes, so only the last file is sent; if that last bitmap fails
			// to load, no file bytes are sent.
			for (SyncFile file : syncData.getFileCollection()) {
				String filePath = file.getFileUri();
				Bitmap rawBitmap = ImageLoaderFactory.getLoader(0).loadBitmapSync(filePath);
				
				if (rawBitmap != null) {
					bytes = BitmapCompressor.compress(rawBitmap, maxSize);
				} else {
					bytes = null;
				}
			}
		}
		
		String path = String.format("%s/app/appusers/appuserpush2016-03.asp?source=android", baseUrl);
		
		boolean success = HttpUploader.postWithBytes(path, paramMap, bytes, 0);
		// Ask the RetrieveData service to download data for the event
		Context context = EventScribeApplication.getInstance();
		String eventId = paramMap.get("eventID");
		// The service is started even when the upload failed, and eventId is null when no eventID
		// parameter was supplied.
		Intent intent = new Intent(context, RetrieveData.class);
		intent.putExtra("downloadTypeExtra", 3);
		intent.putExtra("eventId", eventId);
		context.startService(intent);
		
		return success;
	}

}
