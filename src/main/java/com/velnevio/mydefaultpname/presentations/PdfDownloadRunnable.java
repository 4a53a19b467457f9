/*
 * Downloads the PDF at the activity's schedule-data URL to the given file's absolute path; the
 * work happens inside run(), so whoever executes this Runnable decides which thread does it.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PdfDownloadRunnable implements Runnable {
	final PresentationDisplayActivity activity;
	final File file;

	PdfDownloadRunnable(PresentationDisplayActivity activity, File file) {
		this.activity = activity;
		this.file = file;
	}

	@Override
	public void run() {
		FileDownloader.download(activity.scheduleData.getPdfUrl(),
				file.getAbsolutePath());
	}
}
