/*
 * Uploads one batch of usage statistics. The sync record's post data is a "@@@"-separated string
 * whose fields are mapped by position to named form parameters. These are posted with
 * HttpUploader, and its boolean result is returned.
 */
package com.velnevio.mydefaultpname.reporting;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class ReportingSyncUploader implements SyncUploader {

    public ReportingSyncUploader() {
    }

    @Override
    public boolean upload(final SyncData syncData, final String eventId) {
        String data = syncData.getPostData();

        // The field order is fixed: index 0 is the event id, 6 the log text and 23 the crash
        // count. String.split drops trailing empty fields, so if fewer than 24 fields remain, an
        // ArrayIndexOutOfBoundsException is thrown.
        String[] split = data.split("@@@");
        // Map of info to upload
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("eventID", split[0]);
        map.put("clientID", split[1]);
        map.put("AccountID", split[2]);
        map.put("AccountFirstName", split[3]);
        map.put("AccountLastName", split[4]);
        map.put("AccountEmail", split[5]);
        map.put("LogData", split[6]);
        map.put("numSlideViews", split[7]);
        map.put("numActiveSeconds", split[8]);
        map.put("numPresViews", split[9]);
        map.put("numSlideDownloads", split[10]);
        map.put("osVer", split[11]);
        map.put("numNotes", split[12]);
        map.put("os", split[13]);
        map.put("deviceType", split[14]);
        map.put("manufacturer", split[15]);
        map.put("numAnnotations", split[16]);
        map.put("deviceTypeVer ", split[17]);
        map.put("AccountAppExhibitorViews", split[18]);
        map.put("AccountAppPosterDownloads", split[19]);
        map.put("AccountAppPosterBookmarks", split[20]);
        map.put("AccountAppPosterNotes", split[21]);
        map.put("AccountAppPosterViews", split[22]);
        map.put("CrashCount", split[23]);
        // The ad-click count at index 24 is optional, so a 24-field string uploads without it.
        if (split.length > 24) {
            map.put("numMainScreenAdClicks", split[24]);
        }

        return HttpUploader.post(
                String.format("https://www.stats-host.example/app/stats/LogPush2014-01.asp?OS=Android&version=%s&source=android", "a4e84704"),
                map
        );
    }
}
