/*
 * Uploads one queued exhibitor note to the server. The SyncData post data is an @@@-separated
 * record of at least ten fields, which become named form fields. Fields 6 to 8 (event, booth and
 * company IDs) also locate the stored note whose audio file is posted with them. The method
 * returns the HttpUploader result, or false when the record is too short.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.content.Context;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.exceptions.SyncException;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.HashMap;

public final class ExhibitorNotesPusher implements SyncUploader {

	public ExhibitorNotesPusher() {
	}

	@Override
	public boolean upload(SyncData data, String serverUrl) {

		// The -1 limit keeps trailing empty fields: without it an empty CompanyNotes value would
		// be dropped, leaving nine parts and a rejected upload.
		String[] parts = data.getPostData().split("@@@", -1);
		// Fields past the tenth are ignored, and a short record is logged with its full post data
		// and reported as failed.
		if (parts.length < 10) {
			Crashlytics.logException(new SyncException("Could not sync Exhibitor Notes: " + data.getPostData()));
			return false;
		}

		HashMap<String, String> textParts = new HashMap<String, String>();
		textParts.put("AccountID",parts[0]);
		textParts.put("AccountFirstName",parts[1]);
		textParts.put("AccountLastName",parts[2]);
		textParts.put("AccountKey",parts[3]);
		textParts.put("AccountEmail",parts[4]);
		textParts.put("ClientID",parts[5]);
		textParts.put("EventID",parts[6]);
		textParts.put("BoothID",parts[7]);
		textParts.put("CompanyID",parts[8]);
		textParts.put("CompanyNotes",parts[9]);

		String notesUrl = String.format("%s/app/exhibitors/exNotesPush2015-01.asp?source=android", serverUrl);
		
		final EventScribeApplication app = EventScribeApplication.getInstance();
		final Context c = app.getApplicationContext();
		
		ExhibitorNotesDao dao = new ExhibitorNotesDao(c);
		QueryParams p = new QueryParams();
		p.addEquals("appEventID", parts[6]);
		p.addEquals("notesBoothID", parts[7]);
		p.addEquals("notesCompanyID", parts[8]);
		// The note is matched on event, booth and company IDs only to find its audio file name,
		// and the first match is used.
		ExhibitorNotesData note = (ExhibitorNotesData) dao.queryFirst(p);
		
		// The audio path is resolved relative to the app's private files directory.
		File audio = new File(app.getFilesDir(), note.getAudioFilename());

		return HttpUploader.postWithFile(notesUrl, textParts, audio);
	}

}
