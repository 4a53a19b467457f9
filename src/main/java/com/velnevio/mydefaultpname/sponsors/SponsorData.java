/*
 * Stores a sponsor link and logo for an event and client as an ORMLite row, with Lombok generating
 * the accessors.
 */
package com.velnevio.mydefaultpname.sponsors;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A sponsor of a presentation: its logo and the link it opens.
 */
@Data
public class SponsorData implements Serializable {
	private static final long serialVersionUID = 6528314077153702291L;

	/**
	 * Assigned by the database on insert; the event and client id columns below are not null, so a
	 * row lacking either cannot be inserted.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="spPID")	private String spPID = null;
	@DatabaseField(columnName="spExID")	private String spExID = null;
	@DatabaseField(columnName="spURL")	private String spURL = null;
	@DatabaseField(columnName="spLogo")	private String spLogo = null;
}
