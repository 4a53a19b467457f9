package com.velnevio.mydefaultpname.sync;

import android.support.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

/**
 * A file attached to a {@link SyncData} for upload.
 */

@Data
@AllArgsConstructor
@Keep
public class SyncFile {

    public SyncFile() {

    }

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private SyncData syncData;
    @Getter
    @DatabaseField
    private String name = null;
    @Getter
    @DatabaseField
    private String fileUri = null;
}


/* vim: set ts=4 sw=4 : */
