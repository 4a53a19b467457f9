/*
 * Holds one URL and destination file so a download can be queued on an executor; run passes the
 * file's absolute path to FileDownloader.download.
 */
package com.velnevio.mydefaultpname.pages;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class DownloadRunnable implements Runnable {
    final PageDownloadTask owner;

    final String url;
    final File file;

    DownloadRunnable(PageDownloadTask owner, String url, File file) {
        this.owner = owner;
        this.url = url;
        this.file = file;
    }

    @Override
    public final void run() {
        FileDownloader.download(url, file.getAbsolutePath());
    }
}
