/*
 * Stores each photo as an ORMLite row tied to an event and client, with Lombok generating
 * accessors, equals and toString, and turns one row into the text posted when the photo is
 * uploaded.
 */
package com.velnevio.mydefaultpname.photos;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A photo taken with the app, kept for browsing and uploaded to the event.
 */
@Data
public class PhotoData implements Serializable {
	private static final long serialVersionUID = -6011526398137446258L;

	/**
	 * The database assigns the id on insert, so it stays 0 until the row has been created.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="photoGUID")	private String photoGUID = null;
	@DatabaseField(columnName="photoCaption")	private String photoCaption = null;
	@DatabaseField(columnName="photoSharing")	private String photoSharing = null;
	@DatabaseField(columnName="filename")	private String filename = null;
	@DatabaseField(columnName="timestamp")	private String timestamp = null;
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";

	/**
	 * @return the upload fields joined by "@@@", the image file last
	 */
	public String getSyncPostData(String accountId) {
		// Seven fields in fixed order: account id, event, client, GUID, caption, sharing,
		// filename, each split by "@@@".
		return TextUtils.join("@@@", new String[] { accountId, appEventID, appClientID, photoGUID,
				photoCaption, photoSharing, filename });
	}
}
