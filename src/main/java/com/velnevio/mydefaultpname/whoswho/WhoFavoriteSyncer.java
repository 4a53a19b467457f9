/*
 * Uploads a queued bookmark change as one HTTP request whose query string is filled from the six
 * "@@@"-separated post-data fields WhoBookmarkToggler wrote.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class WhoFavoriteSyncer implements SyncUploader {

	@Override
	public boolean upload(SyncData syncData, String baseUrl) {
		// Fewer than six parts throws ArrayIndexOutOfBoundsException; the sixth part, the bookmark
		// value, is sent as isScheduled.
		String[] data = syncData.getPostData().split("@@@");
		return HttpRequestHelper.sendRequest(String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&whoID=%s&date=%s&isScheduled=%s&source=android", baseUrl,
				data[0], data[1], data[2], data[3], data[4], data[5]), "ExampleUser");
	}

}
