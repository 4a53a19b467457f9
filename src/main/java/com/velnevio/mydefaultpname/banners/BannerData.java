/*
 * One header banner stored by ORMLite with a database-generated id. It is tied to an event and a
 * client, and bType selects its kind; portURL and landURL hold its image URLs.
 */
package com.velnevio.mydefaultpname.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A header banner of an event from the container feed, by banner type.
 */
@Data
public class BannerData implements Serializable {
	private static final long serialVersionUID = -5683091357124452178L;

	/**
	 * The database assigns the id on insert, so a new object holds 0 until it is saved.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="bType")	private String bType = null;
	@DatabaseField(columnName="portURL")	private String portURL = null;
	@DatabaseField(columnName="landURL")	private String landURL = null;
}
