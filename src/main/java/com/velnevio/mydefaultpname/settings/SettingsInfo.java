package com.velnevio.mydefaultpname.settings;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The user's app settings (one row for the whole app): downloads, slide quality,
 * calendar sync of favorites and the container menu used for testing.
 */
@Data
public class SettingsInfo implements Serializable {
	private static final long serialVersionUID = -6140978126390312574L;

	@DatabaseField(columnName="id", generatedId=true)	private int id;
	/** Large files are downloaded only over wifi. */
	@DatabaseField(columnName="wifiOnly")	private boolean wifiOnly = false;
	/**
	 * Stored apart from wifiOnly, so its value cannot be derived from wifiOnly being false.
	 */
	@DatabaseField(columnName="wifiDownloadSet")	private boolean wifiDownloadSet = false;
	/** HD slides are downloaded when the presentation has them. */
	@DatabaseField(columnName="retinaSlidesWhenAvailable")	private boolean retinaSlidesWhenAvailable = false;
	@DatabaseField(columnName="retinaSlidesOptionSet")	private boolean retinaSlidesOptionSet = false;
	/** Favorites in the device calendar: 0 not saved, 1 saved, 2 saved with a 15 minute alert. */
	@DatabaseField(columnName="calendarFavsOption")	private int calendarFavsOption = 0;
	/**
	 * Stored apart from calendarFavsOption, whose 0 is also its default. No value outside 0 to 2
	 * is rejected here.
	 */
	@DatabaseField(columnName="calendarOptionSet")	private boolean calendarOptionSet = false;
	/** The container loads its testing menu JSON instead of the live one. */
	@DatabaseField(columnName="containerJsonTesting")	private boolean containerJsonTesting = false;
}
