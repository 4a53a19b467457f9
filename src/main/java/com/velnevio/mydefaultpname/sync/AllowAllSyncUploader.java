package com.velnevio.mydefaultpname.sync;

/**
 * Sends nothing and reports every upload as successful.
 */
public final class AllowAllSyncUploader implements SyncUploader{

    @Override
    public boolean upload(SyncData sd, String serverUrl) {
        return true;
    }

}
