/*
 * Sends one queued achievement to the server. The sync record's post data is split into fields,
 * mapped to form parameters and posted, and the post result is returned as the upload outcome.
 */
package com.velnevio.mydefaultpname.tasks;

import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncUploader;
import com.velnevio.mydefaultpname.utils.HttpUploader;

import java.util.HashMap;

public final class TaskAchievementPusher implements SyncUploader {

    @Override
	public final boolean upload(final SyncData data, final String baseServerUrl) {

        // Fields must arrive in the order used below, and fewer than six fields throws
        // ArrayIndexOutOfBoundsException.
        final String[] values = data.getPostData().split("@@@");
        final String url = String.format("%s/app/tasks/AchievementPush2014-01.asp?source=android", baseServerUrl);

        HashMap<String, String> post = new HashMap<String, String>();
        post.put("accountID", values[0]);
        post.put("eventID", values[1]);
        post.put("clientID", values[2]);
        post.put("taskID", values[3]);
        post.put("answer", values[4]);
        post.put("status", values[5]);

        return HttpUploader.post(url, post);
    }
}
