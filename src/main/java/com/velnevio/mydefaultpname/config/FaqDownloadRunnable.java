/*
 * Wraps one FAQ download as a Runnable so it can run off the caller's thread; run() hands the URL
 * and the destination's absolute path to FileDownloader.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class FaqDownloadRunnable implements Runnable {

    final String faqUrl;
    final File destFile;
    final FaqDownloadTask owner;

    FaqDownloadRunnable(FaqDownloadTask owner, String faqUrl, File destFile) {
        this.owner = owner;
        this.faqUrl = faqUrl;
        this.destFile = destFile;
    }

    @Override
    public final void run() {
        FileDownloader.download(faqUrl, destFile.getAbsolutePath());
    }
}
