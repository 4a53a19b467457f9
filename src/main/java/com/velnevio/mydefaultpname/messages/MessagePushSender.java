/*
 * Posts one queued message push to the server. The sync entry's post data holds eight fields
 * joined by "@@@". They are mapped by position to named form parameters and posted to the message
 * push endpoint under serverUrl, and HttpUploader's boolean result is returned as the upload
 * outcome.
 */
package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class MessagePushSender implements SyncUploader {

	@Override
	public final boolean upload(final SyncData d, final String serverUrl) {

		// Fields must arrive in the order accountID, eventID, clientID, accountTO, title, msg,
		// link, guid. String.split drops trailing empty strings, so data ending with an empty link
		// and guid yields six pieces, and data[6] throws ArrayIndexOutOfBoundsException.
		final String[] data = d.getPostData().split("@@@");

		final HashMap<String, String> params = new HashMap<String, String>();
		params.put("accountID", data[0]);
		params.put("eventID", data[1]);
		params.put("clientID", data[2]);
		params.put("accountTO", data[3]);
		params.put("title", data[4]);
		params.put("msg", data[5]);
		params.put("link", data[6]);
		params.put("guid", data[7]);
		
		return HttpUploader.post(
				String.format("%s/app/messages/messagePush2015-01.asp?source=android", serverUrl), params);
		
	}
}
