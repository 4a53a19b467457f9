package com.velnevio.mydefaultpname.container;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.messages2.DownloadFailedEvent;
import com.velnevio.mydefaultpname.messages2.DownloadSucceededEvent;

import de.greenrobot.event.EventBus;

/**
 * Downloads the container manifest again, which updates the list of events. Posts
 * DownloadSucceededEvent(-100) when it is stored, DownloadFailedEvent(-100) when the download failed.
 */
public class ContainerDownloadService extends IntentService {

    public ContainerDownloadService() {
        // The name only labels the worker thread.
        super("ContainerDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Runs on the IntentService worker thread, one intent at a time, so the blocking download
        // stays off the UI thread.
        if (new ContainerInfoFetcher().download()) {
            // The stored rows were replaced, so they are read again on next use
            EventScribeApplication.clearCachedInfo();
            EventBus.getDefault().post(new DownloadSucceededEvent(-100));
        } else {
            EventBus.getDefault().post(new DownloadFailedEvent(-100));
        }
    }
}
