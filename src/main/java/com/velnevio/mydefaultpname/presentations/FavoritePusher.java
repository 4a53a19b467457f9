/*
 * Uploads one favorite change by putting its fields into a query string on the given server, and
 * returns whether the request succeeded.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class FavoritePusher implements SyncUploader {
	
	@Override
	public boolean upload(SyncData data, String server) {
		// Post data must hold at least five @@@-separated fields, in the order account key, event
		// id, account id, presentation id and scheduled flag, or indexing throws
		// ArrayIndexOutOfBoundsException. The date parameter is the current time in whole seconds.
		String[] postData = data.getPostData().split("@@@");
		final String url = String.format("%s/app/planner/FavPush2016-02.asp?accountKey=%s&eventID=%s&accountID=%s&presentationID=%s&isScheduled=%s&date=%s&source=android",
				server, 
				postData[0], 
				postData[1], 
				postData[2], 
				postData[3], 
				postData[4], 
				System.currentTimeMillis() / 1000);
		return HttpRequestHelper.sendRequest(url, "Brambleton");
	}
	
}
