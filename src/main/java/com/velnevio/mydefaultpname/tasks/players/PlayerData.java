/*
 * Holds one player row mapped by ORMLite annotations, with every column stored as a String,
 * including points and the uts value. PlayerXmlHandler fills it from decoded XML, PlayerDataDao
 * saves it, and PlayerListItem reads it for display.
 */
package com.velnevio.mydefaultpname.tasks.players;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class PlayerData implements Serializable {
	/**
	 * Primary key, so createOrUpdate replaces an existing row with the same id instead of adding a
	 * duplicate.
	 */
	@DatabaseField(id = true, columnName = "id")
	private String id = null;
	/**
	 * Required column; the handler sets it from the event id, and PlayerPhotoDownloadTask filters
	 * players by it.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;
	@DatabaseField(columnName = "firstName")
	private String firstName = null;
	@DatabaseField(columnName = "lastName")
	private String lastName = null;
	@DatabaseField(columnName = "points")
	private String points = null;
	@DatabaseField(columnName = "achievements")
	private String achievements = null;
	@DatabaseField(columnName = "photoUri")
	private String photoUri = null;
	@DatabaseField(columnName = "uts")
	private String uts = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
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

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

	public String getAchievements() {
		return achievements;
	}

	public void setAchievements(String achievements) {
		this.achievements = achievements;
	}

	public String getPhotoUri() {
		return photoUri;
	}

	public String getUts() {
		return uts;
	}

	public void setUts(String uts) {
		this.uts = uts;
	}
	/**
	 * First name, last name and photo URI have no standard setters; they are written only through
	 * setFn, setLn and setPhoto.
	 */
	public void setFn(String firstName){
		this.firstName = firstName;
	}
	public void setLn(String lastName){
		this.lastName = lastName;
	}
	public void setPhoto(String photoUri){
		this.photoUri = photoUri;
	}

}
