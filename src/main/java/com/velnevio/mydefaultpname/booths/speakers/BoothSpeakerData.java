/*
 * ORMLite-mapped record of a booth's contact speaker, with Lombok generating accessors, equals,
 * hashCode and toString. sID is the primary key, the event and client IDs are required, and
 * boothID links the speaker to a booth. The remaining columns hold optional contact, location,
 * photo, position, organization and biography text.
 */
package com.velnevio.mydefaultpname.booths.speakers;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class BoothSpeakerData implements Serializable {
  
	/**
	 * Also returned by BoothSpeakerManager.getIdColumnName, so renaming this column means changing
	 * both.
	 */
	@DatabaseField(columnName = "sID", id = true) private String sID = null;
	@DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false) private String appClientID = null;
	
	// Booth ID that THIS is associated with
	@DatabaseField(columnName = "boothID") private String boothId = null;

	// Point Of Contact for this booth
	@DatabaseField(columnName = "sFirstName") private String firstName = null;
	@DatabaseField(columnName = "sLastName") private String lastName = null;
	@DatabaseField(columnName = "sFullName") private String fullName = null;
	@DatabaseField(columnName = "sEmail") private String email = null;
	@DatabaseField(columnName = "sTelW") private String workPhone = null;
	@DatabaseField(columnName = "sTelC") private String cellPhone = null;

	@DatabaseField(columnName = "sCity") private String city = null;
	@DatabaseField(columnName = "sState") private String state = null;
	@DatabaseField(columnName = "sCountry") private String country = null;

	@DatabaseField(columnName = "sPhoto") private String photo = null;

	@DatabaseField(columnName = "sPosition") private String position = null;

	@DatabaseField(columnName = "sOrg") private String organization = null;

	/**
	 * May contain HTML, since BoothSpeakerDisplayActivity renders it through Html.fromHtml.
	 */
	@DatabaseField(columnName = "sBio") private String biography = null;

}
