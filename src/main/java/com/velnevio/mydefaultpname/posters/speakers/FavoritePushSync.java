/*
 * Sends one queued favorite change to the server. The post data is split on "@@@" and its first
 * six parts fill the URL's query fields in order, so fewer than six parts throw
 * ArrayIndexOutOfBoundsException. The helper's boolean result is returned.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class FavoritePushSync implements SyncUploader {

	@Override public final boolean upload(SyncData syncData, String baseURL) {
		String[] data = syncData.getPostData().split("@@@");
		String urlFormat = "%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&posterpresenterID=%s&date=%s&isScheduled=%s&source=android";
		String url = String.format(urlFormat, baseURL, data[0], data[1], data[2], data[3], data[4], data[5]);
		
		return HttpRequestHelper.sendRequest(url, "ExampleUser");
	}
}
