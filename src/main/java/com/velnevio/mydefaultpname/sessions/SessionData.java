/*
 * Maps one session row for ORMLite. Each annotated field is a column, with sessionID as the
 * primary key, and plain getters and setters read and write the fields directly. Session wraps
 * this record, and the day menu reads dates from a list of these records.
 */
package com.velnevio.mydefaultpname.sessions;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class SessionData implements Serializable {
	private static final long serialVersionUID = 3999752708796740400L;
	
	public static final String NO_DATA = "NoNoNoDataDataData";
	
	/**
	 * The session ID string is the primary key, so saving a record with an existing ID targets
	 * that same row.
	 */
	@DatabaseField(columnName = "sessionID", id = true)
	public String id = null;
	
	@DatabaseField(columnName = "sessionChangeToken")
	public String changeToken = null;
	
	@DatabaseField(columnName = "sessionNumber")
	public String number = null;

	@DatabaseField(columnName = "sessionName")
	public String name = null;
	
	@DatabaseField(columnName = "sessionTimeStart")
	public String timeStart = null;
	
	@DatabaseField(columnName = "sessionTimeEnd")
	public String timeEnd = null;
	
	/**
	 * Start and end Unix times are stored as strings, so callers must parse them.
	 */
	@DatabaseField(columnName = "sessionTimeStartUnixTime")
	public String timeStartUT = null;
	
	@DatabaseField(columnName = "sessionTimeEndUnixTime")
	public String timeEndUT = null;
	
	/**
	 * ORMLite makes these columns NOT NULL, so a write fails while appEventID or appClientID is
	 * still null.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;	
	
	/**
	 * Super-session label and order are kept as text, so ordering by ssOrder compares strings.
	 */
	@DatabaseField(columnName = "ssLabel")
	private String ssLabel = null;
	
	@DatabaseField(columnName = "ssOrder")
	private String ssOrder = null;
	
	/**
	 * Date as display text; it is the key the day menu uses to remove duplicates and pass to the
	 * next screen.
	 */
	@DatabaseField(columnName = "date")
	private String date = null;
	
	
	public String getSessionID() {
		return id;
	}


	public String getSessionChangeToken() {
		return changeToken;
	}


	public String getSessionNumber() {
		return number;
	}


	public String getSessionName() {
		return name;
	}


	public String getSessionTimeStart() {
		return timeStart;
	}


	public String getSessionTimeEnd() {
		return timeEnd;
	}


	public String getSessionTimeStartUnixTime() {
		return timeStartUT;
	}


	public String getSessionTimeEndUnixTime() {
		return timeEndUT;
	}


	public String getAppEventID() {
		return appEventID;
	}


	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}


	public String getAppClientID() {
		return appClientID;
	}


	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setChangeToken(String changeToken) {
		this.changeToken = changeToken;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setTimeStart(String timeStart) {
		this.timeStart = timeStart;
	}


	public void setTimeEnd(String timeEnd) {
		this.timeEnd = timeEnd;
	}


	public void setTimeStartUT(String timeStartUT) {
		this.timeStartUT = timeStartUT;
	}


	public void setTimeEndUT(String timeEndUT) {
		this.timeEndUT = timeEndUT;
	}

	public String getSsLabel() {
		return ssLabel;
	}

	public void setSsLabel(String ssLabel) {
		this.ssLabel = ssLabel;
	}

	public String getSsOrder() {
		return ssOrder;
	}

	public void setSsOrder(String ssOrder) {
		this.ssOrder = ssOrder;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
	
	/**
	 * Removes a trailing ", 20" plus two digits from 10 to 99, e.g. "March 5, 2019" gives "March
	 * 5"; "March 5, 2009" is returned unchanged. It throws NullPointerException when date is null.
	 */
	public String getDateNoYear() {
		return date.replaceFirst(", 20[1-9][0-9]$", "");
	}
	
}
