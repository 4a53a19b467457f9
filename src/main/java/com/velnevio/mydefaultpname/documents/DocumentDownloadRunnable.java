/*
 * Background job that fetches one document asset's URL into a local file path. DocumentDownloader
 * creates one for each missing file and hands it to the shared background executor.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class DocumentDownloadRunnable implements Runnable {
	
	final DocumentDownloader downloader;
	final DocumentAssetData asset;
	final File file;
	
	DocumentDownloadRunnable(final DocumentDownloader downloader, final DocumentAssetData asset, final File file) {
		this.downloader = downloader;
		this.asset = asset;
		this.file = file;
	}

	@Override
	public final void run() {
		FileDownloader.download(asset.getUrl(), file.getAbsolutePath());
	}

}
