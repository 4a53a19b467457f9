/*
 * Uploads one queued exhibitor message as a form post to the message page under baseUrl, and
 * returns the result of HttpUploader.post.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

/**
 * Sends booth messages.
 */
public final class BoothMessageSender implements SyncUploader {
	private static String messageUrlFormat = "%s/app/exhibitors/ExhibitorsSendMessage.asp";
	
	@Override
	public boolean upload(SyncData data, String baseUrl) {
		// The stored post data holds account key, event id, company id and message joined by
		// "@@@", in that order; fewer than four parts throws ArrayIndexOutOfBoundsException.
		String[] postParts = data.getPostData().split("@@@");
		HashMap<String, String> postData = new HashMap<String, String>();
		postData.put("AccountKey", postParts[0]);
		postData.put("eventID", postParts[1]);
		postData.put("companyID", postParts[2]);
		postData.put("exhibitorMessage", postParts[3]);
				
		return HttpUploader.post(String.format(messageUrlFormat, baseUrl), postData);
	}

}
