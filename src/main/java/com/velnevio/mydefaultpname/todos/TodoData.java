/*
 * Persists a to-do as an ORMLite row with Lombok accessors. Every value, including date, time and
 * status, is kept as a string. getOwner and getSentTo return the owner account and team member
 * columns under other names.
 */
package com.velnevio.mydefaultpname.todos;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A to-do item, optionally about a presentation, person, poster or booth, and sent to a team member.
 */
@Data
public class TodoData implements Serializable {
	/**
	 * Fixed so that to-dos passed as Serializable stay readable after compatible changes to the
	 * class.
	 */
	private static final long serialVersionUID = -1942364710395228564L;

	@DatabaseField(columnName="guid", id=true)	private String guid = null;
	@DatabaseField(columnName="serverId")	private String serverId = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventId = null;
	@DatabaseField(columnName="title")	private String title = null;
	@DatabaseField(columnName="notes")	private String notes = null;
	@DatabaseField(columnName="completionNotes")	private String completionNotes = null;
	@DatabaseField(columnName="importance")	private String importance = null;
	@DatabaseField(columnName="date")	private String date = null;
	@DatabaseField(columnName="time")	private String time = null;
	@DatabaseField(columnName="timeUnix")	private String timeUnix = null;
	@DatabaseField(columnName="imageUrl")	private String imageUrl = null;
	@DatabaseField(columnName="ownerAccountId")	private String ownerAccountId = null;
	@DatabaseField(columnName="originatorAccountId")	private String originatorAccountId = null;
	@DatabaseField(columnName="presentationId")	private String presentationId = null;
	@DatabaseField(columnName="appUserId")	private String appUserId = null;
	@DatabaseField(columnName="attendeeId")	private String attendeeId = null;
	@DatabaseField(columnName="speakerId")	private String speakerId = null;
	@DatabaseField(columnName="presenterId")	private String presenterId = null;
	@DatabaseField(columnName="posterId")	private String posterId = null;
	@DatabaseField(columnName="exhibitorId")	private String exhibitorId = null;
	@DatabaseField(columnName="boothId")	private String boothId = null;
	@DatabaseField(columnName="teamMemberId")	private String teamMemberId = null;
	/**
	 * The column default and the field initializer are both "0". New objects and rows inserted
	 * without a status therefore start at the same value.
	 */
	@DatabaseField(columnName="status", defaultValue="0")	private String status = "0";

	/** @return the account the to-do belongs to */
	public String getOwner() {
		return ownerAccountId;
	}

	/** @return the team member the to-do was sent to */
	public String getSentTo() {
		return teamMemberId;
	}
}
