package com.velnevio.mydefaultpname.personal_summary;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class SummaryEmailHandler implements SyncUploader {
	
	/**
	 * Asks the server to e-mail the personal summary for the account in the post data
	 */
	@Override
    public final boolean upload(SyncData data, String context) {
		boolean success = false;
		
		String postData = data.getPostData();
		// postData must hold key, event ID and client ID joined by "@@@", as SummaryEmailSender
		// writes them. split drops trailing empty parts, so an empty client ID leaves two parts
		// and reading index 2 throws ArrayIndexOutOfBoundsException.
		String[] postDataParts = postData.split("@@@");
		
		//add parameters into url
		String url =  String.format("http://www.notes.example/app/notes/SummaryLauncherEmail.asp?AccountKey=%s&AccountEventID=%s&AccountClientID=%s&source=android",
                postDataParts[0], postDataParts[1], postDataParts[2]);
		
		//call server
		success = HttpRequestHelper.sendRequest(url, "1");
		return success;
	}
}
