/*
 * Uploads a favorite push by appending each of the record's params as name=value& to the planner
 * URL and sending it. Params "a"=1 and "b"=2 give "...?source=android&a=1&b=2&"; with no params,
 * only source is sent.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class FavoritePushSyncer implements SyncUploader {

	@Override
	public final boolean upload(final SyncData data, final String url) {
		StringBuilder builder = new StringBuilder(String.format("%s/app/planner/FavPushEx2016-01.asp?source=android&", url));
		if(data.hasParams()) {
			for(SyncParam p : data.getParamCollection()) {
				builder.append(p.getName()).append("=").append(p.getValue()).append("&");
			}
		}

		return HttpRequestHelper.sendRequest(builder.toString(), "SampleUser");
	}
	
}
