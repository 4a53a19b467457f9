/*
 * Stores one shared attendee profile as an OrmLite row keyed by accountID, with Lombok generating
 * accessors. custom1 to custom10 hold the answers to the event's profile questions, each named by
 * an AccountQuestion's questionField.
 */
package com.velnevio.mydefaultpname.appusers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A user of the app who shares a profile with the other attendees of the event.
 */
@Data
public class AppUser implements Serializable {
	private static final long serialVersionUID = -620985524375139844L;

	/**
	 * id=true makes accountID a primary key supplied by the app, not generated, so saving a user
	 * with an existing accountID targets that row.
	 */
	@DatabaseField(columnName="accountID", id=true)	private String accountID = null;
	/**
	 * canBeNull=false makes the database reject a row whose appEventID is null, and the field
	 * starts null, so it must be set before saving.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="username")	private String username = null;
	/**
	 * Names start empty instead of null, so joining them into a display name never yields the text
	 * null.
	 */
	@DatabaseField(columnName="firstName")	private String firstName = "";
	@DatabaseField(columnName="lastName")	private String lastName = "";
	@DatabaseField(columnName="position")	private String position = null;
	@DatabaseField(columnName="organization")	private String organization = null;
	@DatabaseField(columnName="city")	private String city = null;
	@DatabaseField(columnName="state")	private String state = null;
	@DatabaseField(columnName="country")	private String country = null;
	@DatabaseField(columnName="email")	private String email = null;
	@DatabaseField(columnName="cellPhone")	private String cellPhone = null;
	@DatabaseField(columnName="officePhone")	private String officePhone = null;
	@DatabaseField(columnName="photo")	private String photo = null;
	@DatabaseField(columnName="bio")	private String bio = null;
	@DatabaseField(columnName="twitter")	private String twitter = null;
	@DatabaseField(columnName="facebook")	private String facebook = null;
	@DatabaseField(columnName="linkedin")	private String linkedIn = null;
	@DatabaseField(columnName="blog")	private String blog = null;
	@DatabaseField(columnName="website")	private String website = null;
	@DatabaseField(columnName="custom1")	private String custom1 = null;
	@DatabaseField(columnName="custom2")	private String custom2 = null;
	@DatabaseField(columnName="custom3")	private String custom3 = null;
	@DatabaseField(columnName="custom4")	private String custom4 = null;
	@DatabaseField(columnName="custom5")	private String custom5 = null;
	@DatabaseField(columnName="custom6")	private String custom6 = null;
	@DatabaseField(columnName="custom7")	private String custom7 = null;
	@DatabaseField(columnName="custom8")	private String custom8 = null;
	@DatabaseField(columnName="custom9")	private String custom9 = null;
	@DatabaseField(columnName="custom10")	private String custom10 = null;
	/**
	 * These three flags are strings with "0" as both the Java default and the column default, so
	 * rows created either way start at "0".
	 */
	@DatabaseField(columnName="shareStatus", defaultValue="0")	private String shareStatus = "0";
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";
	@DatabaseField(columnName="addedToContacts", defaultValue="0")	private String addedToContacts = "0";
}
