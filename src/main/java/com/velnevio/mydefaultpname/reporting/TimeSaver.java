package com.velnevio.mydefaultpname.reporting;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * Time spent on one screen, in milliseconds; summed into the active time of the event.
 */
@Data
public class TimeSaver implements Serializable {
	private static final long serialVersionUID = 7215896630415232904L;

	@DatabaseField(generatedId=true, columnName="id")	private int id;
	/**
	 * The event id is required, but the client id may be null.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID")	private String appEventID = null;
	@DatabaseField(columnName="appClientID")	private String appClientID = null;
	@DatabaseField(columnName="activityName")	private String activityName = null;
	/**
	 * A primitive long, so the value is never null and starts at 0 ms.
	 */
	@DatabaseField(columnName="elapsedTime")	private long elapsedTime;
}
