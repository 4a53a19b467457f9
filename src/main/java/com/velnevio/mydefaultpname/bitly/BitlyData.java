/*
 * ORMLite-persisted, serializable record linking one data item, identified by type, id and event,
 * to its shortened URL; Lombok @Data supplies the accessors.
 */
package com.velnevio.mydefaultpname.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

@Data
public class BitlyData implements Serializable {
	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	/**
	 * Together with dataId and dataType, this column forms the lookup key that ShareableActivity
	 * passes to findBitlyData.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")   
	private String appEventID = null;
	
	@DatabaseField(columnName = "dataId")
	private String dataId;
	
	@DatabaseField(columnName = "dataType")
	private String dataType;
	
	@DatabaseField(columnName = "bitlyUrl")
	private String bitlyUrl;
	
	private static final long serialVersionUID = -1865834120833177247L;
	
	/**
	 * Data type meaning no stored URL exists; ShareableActivity skips the database lookup for it.
	 */
	public static final String NOT_AVAILABLE = "notAvailable";
	
	
	public static final String SLIDE_DATA = "SlideData";
	public static final String PRESENTATION_DATA = "PresentationData";
	public static final String PRESENTER_DATA = "PresenterData";
	public static final String POSTER_DATA = "PosterData";
	public static final String POSTER_SPEAKER_DATA = "PosterSpeakerData";
	public static final String BOOTH_DATA = "BoothData";
	public static final String APP_USER = "AppUser";

}
