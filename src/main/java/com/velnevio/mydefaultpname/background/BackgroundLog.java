/*
 * ORMLite-mapped row recording when one background service type last ran for an event and client.
 * The scheduler reads serviceType to pick a task, and each task compares lastDownloadedTimestamp
 * with its interval. Lombok's @Data supplies the getters they call.
 */
package com.velnevio.mydefaultpname.background;

import android.support.annotation.Keep;

import com.j256.ormlite.field.DatabaseField;

import lombok.Data;

@Keep
@Data
public class BackgroundLog {
	
	/**
	 * ORMLite assigns this on insert, so code creating a new log leaves it unset.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private int id;

	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "serviceType")
	private String serviceType = null;
	
	@DatabaseField(columnName = "lastDownloadedTimestamp")
	private long lastDownloadedTimestamp;

	public final void setLastDownloadedTimestamp(long lastDownloadedTimestamp) {
		this.lastDownloadedTimestamp = lastDownloadedTimestamp;
	}

	public final void setAppEventId(String appEventId) {
		this.appEventID = appEventId;
	}

	public final void setAppClientId(String appClientId) {
		this.appClientID = appClientId;
	}

	public final void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}
}
