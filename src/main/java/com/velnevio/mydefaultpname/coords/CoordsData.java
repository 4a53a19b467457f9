/*
 * Persists one ORMLite row holding a down point and an up point, highlight and segment-end flags,
 * and a quality level. It also records the event and client IDs and can link to a NotesData row.
 */
package com.velnevio.mydefaultpname.coords;

import com.velnevio.mydefaultpname.presentations.slides.NotesData;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CoordsData implements Serializable {

	/**
	 * As a foreign field, this is stored in the notesData_id column as the NotesData row's id.
	 */
	@DatabaseField(columnName = "notesData_id", foreign = true)
	private NotesData notesData;
	
	/**
	 * With generatedId the database assigns this value on create, so new rows leave it unset.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;
	
	@DatabaseField(columnName = "downx")
	public float downx;
	
	@DatabaseField(columnName = "downy")
	public float downy;

	@DatabaseField(columnName = "upx")
	public float upx;

	@DatabaseField(columnName = "upy")
	public float upy; 
	
	@DatabaseField(columnName = "isHighlight")
	public boolean isHighlight = false;
	
	@DatabaseField(columnName = "endSegment")
	public boolean endSegment = false;
	
	/**
	 * Both IDs default to null yet are declared not nullable, so set them through the constructor
	 * or setters before saving.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID = null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID = null;
	
	@DatabaseField(columnName = "quality")
	public int quality;
	
	/**
	 * These are the quality levels for the quality field: 1 for normal and 2 for high.
	 */
	public static int NORMAL_QUALITY = 1;
	public static int HIGH_QUALITY = 2;

	/**
	 * ORMLite uses the no-argument constructor to build instances from rows.
	 */
	public CoordsData() {
	}
	
	/**
	 * This constructor leaves notesData and id unset.
	 */
	public CoordsData(float downx, float downy, float upx, float upy, boolean isHighlight, boolean endSegment, int quality, String appEventID, String appClientID) {
		this.downx = downx;
		this.downy = downy;
		this.upx = upx;
		this.upy = upy;
		this.isHighlight = isHighlight;
		this.endSegment = endSegment;
		this.quality = quality;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
	}
	
	@Override
	public String toString() {
		// Only the four coordinates are listed, one per line with no trailing newline, for example
		// "DownX: 1.0" through "UpY: 4.0".
		String csv = "";
		csv += "DownX: " + downx + "\n";
		csv += "DownY: " + downy + "\n";
		csv += "UpX: " + upx + "\n";
		csv += "UpY: " + upy;
		
		return csv;
	}

	public NotesData getNotesData() {
		return notesData;
	}

	public void setNotesData(NotesData notesData) {
		this.notesData = notesData;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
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

}
