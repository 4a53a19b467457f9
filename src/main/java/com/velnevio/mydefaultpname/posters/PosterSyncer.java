/*
 * Queues and starts the upload of one poster's state. It wraps the poster's sync post data for the
 * stored account in a PosterData sync record, saves that record through the sync DAO, then starts
 * a sync for it. BookmarkToggleAction calls it after each toggle, and it writes the same record
 * type that PosterShowActivity writes in onPause.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;

public final class PosterSyncer {
    private final Context context;
    private final AccountDetails account;
    private final SyncDataDao syncer;

    public PosterSyncer(Context context, AccountDetails account, SyncDataDao syncer) {
        this.context = context;
        this.account = account;
        this.syncer = syncer;
    }

    public final void syncPoster(PosterData poster) {
        SyncData favSync = new SyncData();
        favSync.setDataId(poster.getPosterID());
        favSync.setDataType("PosterData");
        favSync.setPostData(poster.getSyncPostData(account));
        syncer.saveSyncData(favSync);
        Navigator.startSync(context, favSync);
    }
}
