/*
 * Sends one queued favorite/schedule change for a presenter. It unpacks the sync record's
 * delimited post data, builds a request URL from the fields, and returns whatever the request
 * helper reports.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class FavoritePushSender implements SyncUploader {
    @Override
    public final boolean upload(SyncData syncObject, String baseUrl) {
        boolean successfullySent = true;

        // Post data must hold at least six "@@@"-separated fields or the indexing below throws.
        // The order is event id, account id, account key, presenter id, date and scheduled flag.
        String[] splitStr = syncObject.getPostData().split("@@@");
        String eventID = splitStr[0];
        String pass = splitStr[2];
        String accID = splitStr[1];
        String presenterID = splitStr[3];
        String date = splitStr[4];
        String checked = splitStr[5];

        // The query lists accountID (field 1) before accountKey (field 2), so it does not follow
        // the split order.
        String url = String.format("%s/app/planner/FavPush2016-02.asp?eventID=%s&accountID=%s&accountKey=%s&presenterID=%s&date=%s&isScheduled=%s&source=android", baseUrl, eventID, accID, pass, presenterID, date, checked);

        if (!HttpRequestHelper.sendRequest(url, "ExampleUser")) {
            successfullySent = false;
        }

        return successfullySent;
    }
}
