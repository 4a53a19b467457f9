/*
 * Uploads an exhibitor tracking record by splitting its post data on "@@@" and sending the parts
 * as query parameters to the tracking endpoint under the given base URL.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class ExhibitorTrackingSyncer implements SyncUploader {

	@Override
	public final boolean upload(SyncData data, String url) {
		// The segments are used in order as event, client, company, account key and account ID;
		// fewer than five throws ArrayIndexOutOfBoundsException.
		String[] postData = data.getPostData().split("@@@");
		return HttpRequestHelper.sendRequest(String.format("%s/app/exhibitors/ExhibitorTrackingUpdate.asp?EventId=%s&ClientID=%s&CompanyID=%s&accountKey=%s&AccountID=%s&source=android",
				url, postData[0], postData[1], postData[2], postData[3], postData[4]), "SampleUser");
	}
	
}
