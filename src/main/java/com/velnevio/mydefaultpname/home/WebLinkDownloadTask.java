/*
 * Background job that downloads one URL into a given file through FileDownloader, passing the
 * file's absolute path; HomeScreenImagePrefetcher starts it for PDF web links.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.network.FileDownloader;

import java.io.File;

final class WebLinkDownloadTask implements Runnable {
    final HomeScreenImagePrefetcher owner;
    final String url;
    final File file;

    WebLinkDownloadTask(HomeScreenImagePrefetcher owner, String url, File file) {
        this.owner = owner;
        this.url = url;
        this.file = file;
    }

    @Override
    public void run() {
        FileDownloader.download(url, file.getAbsolutePath());
    }
}
