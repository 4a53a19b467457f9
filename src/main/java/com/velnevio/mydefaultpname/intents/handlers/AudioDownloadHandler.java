/*
 * Downloads the audio file of each slide of one presentation into the app's private files
 * directory, and skips files that already exist. IntentHandlerFactory creates it for handler type
 * 2. handle reads the wifiOnly, updatedSlides, eventId and idExtra extras, finds the presentation
 * through a repository scoped to that event, then checks slides in order. release clears the
 * context, so handle must not run after it.
 */
package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.velnevio.mydefaultpname.network.FileDownloader;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationRepository;
import com.velnevio.mydefaultpname.utils.NetworkUtils;

import java.io.File;

public final class AudioDownloadHandler implements IntentHandler {

	private Context context = null;
	
	public AudioDownloadHandler(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void handle(Intent intent) {
		
		boolean isWifiOnly = intent.getBooleanExtra("wifiOnly", false);
		boolean updatedSlides = intent.getBooleanExtra("updatedSlides", false);
		ConferenceContext conferenceContext = ConferenceContext.create(
				intent.getStringExtra("eventId")
		);
		
		String presentationId = intent.getStringExtra("idExtra");
		PresentationRepository presentationRepository = new PresentationRepository(
				context, conferenceContext);
		
		String appBaseDir = context.getFilesDir().getAbsolutePath();
		
		Presentation p = presentationRepository.findPresentation(presentationId);
		
		// Slides are numbered from 1 up to the count, inclusive; a count of 3 checks slides 1, 2
		// and 3, and a count of 0 checks none. updatedSlides picks both the count and the file
		// names and URLs.
		for (int i = 1; i <= p.getSlidesCount(updatedSlides); i++) {
			File soundFile = new File(
					appBaseDir + "/" + 
					p.getAudioFilename(i, updatedSlides));
			// Only missing files are downloaded, so running the handler again resumes where an
			// earlier run stopped.
			if (!soundFile.exists()) {
				// Wi-Fi is checked only before a download that is needed, and again for each one.
				// A network change partway through stops the remaining slides and keeps the files
				// already saved.
				if (isWifiOnly && !NetworkUtils.isWifiConnected(context)) {
					return;
				}
				FileDownloader.download(
						p.getAudioFileURL(i, updatedSlides), 
						appBaseDir + "/" + p.getAudioFilename(i, updatedSlides));
			} 
		}
		
	}

	@Override
	public final void release() {
		context = null;
	}
	
}
