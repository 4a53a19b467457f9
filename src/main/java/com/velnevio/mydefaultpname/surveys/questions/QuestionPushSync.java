/*
 * Uploads one queued question response. The stored post data is split on "@@@" into ten positional
 * values, each is put under a named form field, and the map is posted to the survey push URL; the
 * result of HttpUploader.post is returned.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class QuestionPushSync implements SyncUploader {

	@Override
	public final boolean upload(SyncData sd, String baseUrl) {
		
		HashMap<String, String> values = new HashMap<String, String>();
		
		// The stored post data holds the fields separated by "@@@"
		String[] responseStrings = sd.getPostData().split("@@@");
		
		// Positions must match the order in which the post data was built; fewer than ten parts
		// throws ArrayIndexOutOfBoundsException.
		values.put("AccountID", responseStrings[0]);
		values.put("eventID", responseStrings[1]);
		values.put("ClientID", responseStrings[2]);
		values.put("AccountFirstName", responseStrings[3]);
		values.put("AccountLastName", responseStrings[4]);
		values.put("AccountEmail", responseStrings[5]);
		values.put("SurveyID", responseStrings[6]);
		values.put("PresentationID", responseStrings[7]);
		values.put("QuestionID", responseStrings[8]);
		values.put("QuestionResponse", responseStrings[9]);

		
		String url = String.format("%s/app/surveys/surveyPushWithImage2014-01.asp?source=android",
				baseUrl);

		return HttpUploader.post(url, values);
		
	}

}
