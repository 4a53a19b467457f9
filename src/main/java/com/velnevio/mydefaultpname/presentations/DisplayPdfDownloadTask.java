/*
 * When run, downloads the PDF of the activity's current presentation to the given file path. The
 * URL is read from the activity at run time, not at construction.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class DisplayPdfDownloadTask implements Runnable {

	final PresentationDisplayActivity activity;
	final File path;

	DisplayPdfDownloadTask(PresentationDisplayActivity activity,
			File path) {
		this.activity = activity;
		this.path = path;
	}

	@Override
	public void run() {
		FileDownloader.download(
				activity.presentation.getPDFUrl(),				
		        path.getAbsolutePath());
	}
	
}
