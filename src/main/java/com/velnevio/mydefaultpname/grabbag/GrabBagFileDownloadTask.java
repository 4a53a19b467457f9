/*
 * A Runnable that downloads one URL to the absolute path of the given local file;
 * GrabBagImagePrefetchTask runs it on BackgroundExecutor for linked PDFs that have not been saved
 * yet.
 */
package com.velnevio.mydefaultpname.grabbag;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class GrabBagFileDownloadTask implements Runnable {

    final File localFile;
    final GrabBagImagePrefetchTask owner;
    final String url;

    GrabBagFileDownloadTask(GrabBagImagePrefetchTask task, String u,
			File l) {
        super();
        owner = task;
        url = u;
        localFile = l;
    }

    @Override
    public final void run() {
        FileDownloader.download(url, localFile.getAbsolutePath());
    }

}
