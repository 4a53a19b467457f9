/*
 * Uploads one queued favorite by splitting the SyncData post string on "@@@" and placing its
 * fields as query parameters in a URL under baseApi; the request helper's boolean result is
 * returned.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

/**
 * Instance of {@link SyncUploader} for handling favorite uploads.
 * 
 *
 */
public final class FavoritePush implements SyncUploader {
	/* (non-Javadoc)
	 * @see SyncUploader#upload(SyncData, String)
	 */
	@Override
	public boolean upload(SyncData syncData, String baseApi) {
		String[] data = syncData.getPostData().split("@@@");
		// Positions match the order AppUserSync writes: event, account, key, app user, seconds and
		// bookmarked flag.
		String postUrl = String.format(
				"%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&appUserID=%s&date=%s&isScheduled=%s&source=android", baseApi, data[0], data[1], data[2], data[3], data[4], data[5]);
		
		return HttpRequestHelper.sendRequest(postUrl, "Hartwell");
	}
}
