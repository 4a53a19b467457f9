/*
 * Holds one row of the expo hub schedule as an OrmLite table row; Lombok's @Data supplies the
 * getters that the hub screen calls to fill each schedule line.
 */
package com.velnevio.mydefaultpname.booths.hub;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

//class for holding data for expo hub schedule
@Data
public class ExpoScheduleData implements Serializable {
	@DatabaseField(columnName="id", generatedId=true) private long id;	
	
	/**
	 * Both owner columns are required; the hub screen selects rows by exactly these two values.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID") private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID") private String appClientID = null;
	
	@DatabaseField(columnName="day") private String day;
	@DatabaseField(columnName="date") private String date;
	@DatabaseField(columnName="start") private String start;
	@DatabaseField(columnName="end") private String end;
	
	@DatabaseField(columnName="dateColor") private String dateColor = null;
	@DatabaseField(columnName="timeline1Color") private String timeline1Color = null;
	@DatabaseField(columnName="timeline2Color") private String timeline2Color = null;
}
