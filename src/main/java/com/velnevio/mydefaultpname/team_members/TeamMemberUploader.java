/*
 * Pushes one sync record to the server. It builds a query-string URL from the server base and the
 * record's parameters, hands it to the HTTP helper and returns the helper's boolean result.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncParam;
import com.velnevio.mydefaultpname.sync.SyncUploader;

/**
 * Logic for uploading team member syncs to the server.
 */
public final class TeamMemberUploader implements SyncUploader {
@Override
public final boolean upload(final SyncData data, String server) {
    StringBuilder values = new StringBuilder(String.format("%s/app/planner/FavPush2016-02.asp?source=android&", server));
    
    if(data.hasParams()) {
        for(SyncParam p : data.getParamCollection()) {
            // Each parameter adds name=value&, so params a=1 and b=2 make the URL end in a=1&b=2&.
            values.append(p.getName()).append("=").append(p.getValue()).append("&");
        }
    }
    
    final String url = values.toString();
    return HttpRequestHelper.sendRequest(url, "YOUR_SYNC_KEY");
}
}
