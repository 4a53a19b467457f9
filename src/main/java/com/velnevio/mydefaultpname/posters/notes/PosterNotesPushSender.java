/*
 * Uploads one queued poster note to the server. The queued post data is split on "@@@" into nine
 * ordered fields, which are mapped to form parameter names and posted through HttpUploader to a
 * push URL built from the given domain.
 */
package com.velnevio.mydefaultpname.posters.notes;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class PosterNotesPushSender implements SyncUploader {

    /**
     * A poster notes push URL is called as follows:
     * [Server_Url]/app/posters/PosterNotesPushWIthImage2013-01.asp?version=a4e84704&source=android
     */
    
    @Override
    public boolean upload(SyncData data, String domainUrl) {
        // The -1 limit keeps trailing empty fields, so an empty notes text at the end still
        // produces parts[8]. The field order must match how the post data was joined.
        String[] parts = data.getPostData().split("@@@", -1);

        HashMap<String, String> postMap = new HashMap<String, String>();
        postMap.put("AccountID", /*0*/parts[0]);
        postMap.put("AccountFirstName", /*1*/parts[1]);
        postMap.put("AccountLastName", /*2*/parts[2]);
        postMap.put("AccountKey", /*3*/parts[3]);
        postMap.put("AccountEmail", /*4*/parts[4]);
        postMap.put("ClientID", /*5*/parts[5]);
        postMap.put("EventID", /*6*/parts[6]);
        postMap.put("PosterID", /*7*/parts[7]);
        postMap.put("PosterNotes", /*8*/parts[8]);
        
        // Only the domain changes between calls; the version and source query values are fixed.
        String posterUrl = String.format("%s/app/posters/PosterNotesPushWIthImage2013-01.asp?version=%s&source=android",
                domainUrl,
                "a4e84704");
        return HttpUploader.post(posterUrl, postMap);
    }

}
