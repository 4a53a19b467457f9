/*
 * When run, downloads the PDF named by the presentation's schedule to the given file. The URL is
 * read at run time, not when the task is built.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class PresentationPdfDownloadTask implements Runnable {

	final Presentation presentation;
	final File file;
	
	PresentationPdfDownloadTask(Presentation presentation, File file) {
		super();
		this.presentation = presentation;
		this.file = file;
	}

	@Override
	public void run() {
		FileDownloader.download(
				presentation.schedule.getPdfUrl(), 
				file.getAbsolutePath());
	}
	
}
