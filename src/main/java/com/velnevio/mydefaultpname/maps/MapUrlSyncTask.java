/*
 * Network task that queues a download for the URL of each map stored for the current event.
 * execute opens a MapDataCache on the application context, selects the rows whose appEventID
 * equals the conference context's event id, and passes every row's URL to queueDownload. When no
 * rows match, nothing is queued.
 */
package com.velnevio.mydefaultpname.maps;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;

public final class MapUrlSyncTask extends NetworkTask {

    public MapUrlSyncTask(NetworkCallback callback, ConferenceContext context) {
        super(callback, context);
    }

    @Override
    public final void execute() {
        // The application instance is used so the cache does not depend on any screen's lifetime.
        MapDataCache mapDataCache = new MapDataCache(EventScribeApplication.getInstance());

        QueryParams queryParams = new QueryParams();
        queryParams.addEquals("appEventID", conferenceContext.getEventId());

        for (MapData mapData : mapDataCache.queryList(queryParams)) {
            queueDownload(mapData.getUrl());
        }
    }
}
