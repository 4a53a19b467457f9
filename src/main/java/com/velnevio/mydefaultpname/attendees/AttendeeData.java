/*
 * Maps one attendee to an ORMLite table keyed by attendeeID. Every column is text, and Lombok
 * @Data supplies getters, setters, equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.attendees;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * An attendee of the event, as sent by the attendee docking feed.
 */
@Data
public class AttendeeData implements Serializable {
	/**
	 * With a fixed serial version, copies serialized before a field was added still deserialize,
	 * with the new field left null.
	 */
	private static final long serialVersionUID = 8021745613326520914L;

	/**
	 * Primary key: a second attendee with the same id refers to the same row.
	 */
	@DatabaseField(columnName="attendeeID", id=true)	private String attendeeID = null;
	/**
	 * appEventID and appClientID are NOT NULL columns, so a row has to carry both before insert.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="attendeeChangeToken")	private String attendeeChangeToken = null;
	@DatabaseField(columnName="firstName")	private String firstName = null;
	@DatabaseField(columnName="lastName")	private String lastName = null;
	@DatabaseField(columnName="credentials")	private String credentials = null;
	@DatabaseField(columnName="company")	private String company = null;
	@DatabaseField(columnName="position")	private String position = null;
	@DatabaseField(columnName="email")	private String email = null;
	@DatabaseField(columnName="cellPhone")	private String cellPhone = null;
	@DatabaseField(columnName="businessPhone")	private String businessPhone = null;
	@DatabaseField(columnName="twitter")	private String twitter = null;
	@DatabaseField(columnName="facebook")	private String facebook = null;
	@DatabaseField(columnName="biography")	private String biography = null;
	@DatabaseField(columnName="city")	private String city = null;
	@DatabaseField(columnName="state")	private String state = null;
	@DatabaseField(columnName="country")	private String country = null;
	@DatabaseField(columnName="expertizeArea")	private String expertizeArea = null;
	@DatabaseField(columnName="status")	private String status = null;
	/**
	 * Kept as text; nothing here turns it into a number or date.
	 */
	@DatabaseField(columnName="unixStamp")	private String unixStamp = null;
	/**
	 * New objects and rows inserted without a value start at "0", not bookmarked.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";
}
