/*
 * Gson-serialized metric record whose id, uts and type are set only by the constructor and written
 * under those JSON names.
 */
package com.velnevio.mydefaultpname.reporting;

import com.google.gson.annotations.SerializedName;

public final class Metric {

    @SerializedName("id")
    private long id;

    @SerializedName("uts")
    private long uts;

    @SerializedName("type")
    private String type;

    public Metric(final long id, final long uts, final String type) {
        this.id = id;
        this.uts = uts;
        this.type = type;
    }
}
