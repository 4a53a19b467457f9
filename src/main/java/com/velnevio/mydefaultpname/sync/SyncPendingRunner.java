/*
 * Takes the event config and the DAO at construction and uses both on each run of syncPending. The
 * config supplies the server URL and the traffic switch. The DAO lists the pending rows and stores
 * the "1" flag after each accepted upload.
 */
package com.velnevio.mydefaultpname.sync;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;

import java.util.List;

/**
 * Uploads all unsynced {@link SyncData} records and reports whether every attempted upload
 * succeeded.
 */

public final class SyncPendingRunner {

    private ConferenceContext eventConfig;
    private SyncDataDao syncDataDao;

    public SyncPendingRunner(ConferenceContext eventConfig, SyncDataDao syncDataDao) {
        this.eventConfig = eventConfig;
        this.syncDataDao = syncDataDao;
    }

    public boolean syncPending() {
        QueryParams syncDataParams = new QueryParams();
        syncDataParams.addEquals("synced", "0");

        List<SyncData> pendingSyncDatas = syncDataDao.queryList(syncDataParams);

        // Stays true when nothing is attempted, such as an empty list or every row skipped. With
        // three rows where the second fails, the third is still tried and the result is false.
        boolean success = true;
        for(SyncData sd : pendingSyncDatas) {
            // && binds tighter than ||, so a row is skipped when the config or its app or config
            // info is missing, or when traffic is killed and its type is one of the killed note
            // types. Skipped rows keep "0" and do not change the result.
            if(eventConfig == null || eventConfig.getAppInfo() == null || eventConfig.getConfigInfo() == null || eventConfig.getConfigInfo().killTraffic() && sd.isSyncKilledDueToTraffic()) {
                continue;
            }

            SyncUploader su = SyncUploaderRegistry.getInstance().getUploader(sd.getDataType());
            boolean upload = su.upload(sd, eventConfig.getAppInfo().getServerUrl());
            if(upload) {
                sd.setSynced("1");
                syncDataDao.update(sd);
            } else if(success) {
                // only overwrite the first failure
                success = false;
            }
        }

        return success;
    }

}
