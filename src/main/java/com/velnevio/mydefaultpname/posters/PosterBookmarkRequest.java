/*
 * Uploads one queued poster bookmark change. It splits the sync record's post data into fields,
 * sets them as query parameters on a request URL under the given base, and returns the request
 * helper's result.
 */
package com.velnevio.mydefaultpname.posters;

import android.net.Uri;

import com.velnevio.mydefaultpname.network.HttpRequestHelper;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;

public final class PosterBookmarkRequest implements SyncUploader {

    @Override
    public final boolean upload(SyncData sync, String baseUrl) {
        // Limit -1 keeps trailing empty fields, so "a@@@b@@@" gives three entries, not two. At
        // least nine fields are needed, or the indexing below throws.
        String[] params = sync.getPostData().split("@@@", -1);
        // Only the first name, last name and email are URL-encoded, and the email keeps "@"
        // unescaped through Uri.encode's allow list.
        String data = String.format("%s/app/posters/PosterBookmark2015-01.asp?EventID=%s&ClientID=%s&AccountID=%s&posterid=%s&AccountKey=%s&posterBookmark=%s&AccountFirstName=%s&AccountLastName=%s&AccountEmail=%s&source=android", baseUrl, params[0], params[1], params[2], params[3], params[4], params[5], Uri.encode(params[6]), Uri.encode(params[7]), Uri.encode(params[8], "@"));
        return HttpRequestHelper.sendRequest(data, "REQUEST_KEY_PLACEHOLDER");
    }
}
