/*
 * Stores one alerts inbox message as an ORMLite row keyed by its supplied string id rather than a
 * generated one; the event and client ids are required.
 */
package com.velnevio.mydefaultpname.messages;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A message of the alerts inbox.
 */
@Data
public class MessageData implements Serializable {
	private static final long serialVersionUID = 3369825412043571902L;

	@DatabaseField(columnName="id", id=true)	private String id = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	/**
	 * Seconds since the epoch, kept as text; MessageDetailsActivity parses it and multiplies it by
	 * 1000 to build a Date.
	 */
	@DatabaseField(columnName="sentUnixTimeStamp")	private String sentUnixTimeStamp = null;
	@DatabaseField(columnName="type")	private String type = null;
	@DatabaseField(columnName="from")	private String from = null;
	@DatabaseField(columnName="to")	private String to = null;
	@DatabaseField(columnName="title")	private String title = null;
	@DatabaseField(columnName="msg")	private String msg = null;
	@DatabaseField(columnName="link")	private String link = null;
	@DatabaseField(columnName="image")	private String image = null;
	@DatabaseField(columnName="guid")	private String guid = null;
	/**
	 * Flags are stored as the text "0" or "1"; both the column default and the field start at "0",
	 * and the details screen sets viewed to "1".
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";
	@DatabaseField(columnName="viewed", defaultValue="0")	private String viewed = "0";
}
