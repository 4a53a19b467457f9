package com.velnevio.mydefaultpname.sync;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.io.Serializable;

/**
 * Service that performs a sync upload to the server immediately. Updates the user if successful
 * or not, via Toast.
 */
public class SyncNowService extends IntentService {
    private Handler handler = null;

    public SyncNowService() {
        super("SyncNowService");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The handler is created here, on the main thread, because onHandleIntent runs on a worker
     * thread.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        // The intent must carry a SyncData under "syncable"; the message extras are optional.
        Serializable serializable = intent.getSerializableExtra("syncable");
        SyncData sd = (SyncData) serializable;

        boolean success = uploadData(sd);

        // Only the extra that matches the result is used; if that extra has no text, no toast is
        // shown.
        String message = null;
        if(success) {
            message = intent.getStringExtra("successMessage");
        } else {
            message = intent.getStringExtra("errorMessage");
        }

        // TODO need to look at universal way to show user SYNC failure... but don't want to be annoying.
        // show the user
        if(StringUtils.hasText(message)) {
            //message needs to be posted on handler that created view
            handler.post(new ShowMessageRunnable(SyncNowService.this, message));
        }
    }

    /**
     * Returns false without uploading if the event has no app or config info, or if traffic is
     * killed for this type; the record then stays "0".
     */
    private synchronized boolean uploadData(SyncData sd) {
        final String dataType = sd.getDataType();

        // The context is built from the record's own event id.
        ConferenceContext cc = ConferenceContext.create(sd.getAppEventID());
        if(cc.getAppInfo() == null) {
            return false;
        }

        if(cc.getConfigInfo() == null) {
            return false;
        }

        if(cc.getConfigInfo().killTraffic()) {
            if(sd.isSyncKilledDueToTraffic()) {
                return false;
            }
        }
        boolean success = false;
        // TODO how do we determine if we should be reporting failures to the server log?
        SyncUploader su = SyncUploaderRegistry.getInstance().getUploader(dataType);
        SyncDataDao dao = new SyncDataDao(this.getApplicationContext(), null);
        success = su.upload(sd, cc.getAppInfo().getServerUrl());
        if(success) {
            // Marking the record "1" keeps it out of later unsynced and pending queries.
            ReportingLogger.logEvent("Synced data: " + dataType + " " + sd.getPostData(), sd.getAppEventID());
            sd.setSynced("1");
            dao.update(sd);
        } else {
            // synced stays "0", so SyncPendingRunner picks the record up again.
            ReportingLogger.logEvent("Sync failed for: " + dataType + " " + sd.getPostData(), sd.getAppEventID());
        }
        return success;

    }
}
