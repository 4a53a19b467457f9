package com.velnevio.mydefaultpname.sync;

import android.support.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.Getter;

/**
 * A {@link SyncData} holds this information when posting to the server.
 */

@Data
@AllArgsConstructor
@Keep
public class SyncParam {

    public SyncParam() {

    }

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private SyncData syncData;
    @Getter
    @DatabaseField
    private String name = null;
    @Getter
    @DatabaseField
    private String value = null;

}
