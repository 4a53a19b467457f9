/*
 * A Runnable that downloads url with FileDownloader to filePath, resolved inside the
 * IntroAudioService's private files directory. The caller decides which thread runs it.
 */
package com.velnevio.mydefaultpname.service;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class FileDownloadTask implements Runnable {
	final IntroAudioService service;
	final String url;
	final String filePath;

	FileDownloadTask(IntroAudioService service, String url, String filePath) {
		this.service = service;
		this.url = url;
		this.filePath = filePath;
	}

	@Override
	public final void run() {
		FileDownloader.download(url,
				new File(service.getFilesDir(), filePath).getAbsolutePath());

	}
}
