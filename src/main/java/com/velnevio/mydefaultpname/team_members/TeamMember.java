/*
 * An ORMLite-mapped row for one person on an event's team. All its columns are strings, keyed by
 * teamMemberID, and Lombok's @Data supplies the accessors, equals and hashCode. The bookmark state
 * is a "1"/"0" string flag that toggleBookmark flips in memory only. Callers such as
 * TeamMemberBookmark must persist the change afterwards. The class is Serializable, so instances
 * can be passed whole between components.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class TeamMember implements Serializable {
	private static final long serialVersionUID = 2468234244946322179L;

	/**
	 * Primary key column, so createOrUpdate decides between insert and update by this id.
	 */
	@DatabaseField(columnName="teamMemberID", id=true)	private String teamMemberId = null;
	/**
	 * Declared not-null in the column mapping, so this field and appClientID must be set before a
	 * save.
	 */
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	/**
	 * firstName and lastName start as empty strings, so a freshly built member's toString gives ",
	 * " rather than "null, null".
	 */
	@DatabaseField(columnName="firstName")	private String firstName = "";
	@DatabaseField(columnName="middleName")	private String middleName = null;
	@DatabaseField(columnName="lastName")	private String lastName = "";
	@DatabaseField(columnName="suffix")	private String suffix = null;
	@DatabaseField(columnName="credentials")	private String credentials = null;
	@DatabaseField(columnName="position")	private String position = null;
	@DatabaseField(columnName="organization")	private String organization = null;
	@DatabaseField(columnName="officePhone")	private String officePhone = null;
	@DatabaseField(columnName="cellPhone")	private String cellPhone = null;
	@DatabaseField(columnName="email")	private String email = null;
	@DatabaseField(columnName="photo")	private String photo = null;
	@DatabaseField(columnName="teamMemberType")	private String teamMemberType = null;
	/**
	 * bookmarked and addedToContacts are "1"/"0" flags kept as strings; the column default of "0"
	 * applies to the table, while the Java field itself starts as null.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = null;
	@DatabaseField(columnName="addedToContacts", defaultValue="0")	private String addedToContacts = null;
	@DatabaseField(columnName="bio")	private String bio = null;
	@DatabaseField(columnName="twitter")	private String twitter = null;
	@DatabaseField(columnName="facebook")	private String facebook = null;
	@DatabaseField(columnName="linkedin")	private String linkedIn = null;
	@DatabaseField(columnName="blog")	private String blog = null;
	@DatabaseField(columnName="website")	private String website = null;
	@DatabaseField(columnName="accountId")	private String accountId = null;
	
	/**
	 * Any value StringUtils.isYes rejects, null included, becomes "1"; an accepted value becomes
	 * "0".
	 */
	public void toggleBookmark(){
		if(StringUtils.isYes(this.getBookmarked())){
			this.setBookmarked("0");
		} else {
			this.setBookmarked("1");
		}
	}
	
	@Override
	public String toString() {
		// Last name first, e.g. lastName "Smith" and firstName "Ann" give "Smith, Ann".
		return String.format("%s, %s", lastName, firstName);
	}
}
