/*
 * Queues background downloads of the PDF files linked from the current event's pages into the
 * public Downloads folder. execute reads the event's PageData rows and keeps those whose info URL
 * is a PDF. It hands each file not yet on disk to BackgroundExecutor as a DownloadRunnable, then
 * returns without waiting for any download.
 */
package com.velnevio.mydefaultpname.pages;

import android.os.Environment;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.executor.BackgroundExecutor;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.UrlUtils;

import java.io.File;
import java.util.List;

public final class PageDownloadTask extends NetworkTask {

    public PageDownloadTask(NetworkCallback callback, ConferenceContext conferenceContext) {
        super(callback, conferenceContext);
    }

    @Override
    public final void execute() {
        PageDao pageDao = new PageDao(EventScribeApplication.getInstance());

        QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());

        List<PageData> pageDataList = pageDao.queryList(params);
        for (PageData pageData : pageDataList) {
            String downloadUrl = pageData.getInfo();

            if (UrlUtils.isPdfUrl(downloadUrl)) {
                File downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                File destinationFile = new File(downloadDir, UrlUtils.fileNameFromUrl(downloadUrl));

                // Existence is checked only at queue time, so two pages whose URLs yield the same
                // file name are both queued if that file is not there yet.
                if (!destinationFile.exists()) {
                    BackgroundExecutor.INSTANCE.execute(new DownloadRunnable(this, downloadUrl, destinationFile));
                }
            }
        }
    }

}
