package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/**
 * Structure to define how to show progress and pagination through a page
 * Part of Sponsor Screen
 * @see SponsorScreen
 */
@DatabaseTable
@Data
public class SponsorScreenProgress implements Serializable {
    
	/**
	 * Margins from the short (horizontal) edge of the bar
	 */
	@DatabaseField(columnName = "shortEdgeMargin")
	int shortEdgeMargin;
	/**
	 * Height of the progress bar
	 */
	@DatabaseField(columnName = "barHeight")
	int barHeight;

	@DatabaseField(columnName = "id", generatedId = true)
	private long id;

	/**
	 * Required column; null is only the in-memory default before a value is set.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	
	/**
	 * Is the progress bar and paging indicator enabled
	 */
	@DatabaseField(columnName = "isEnabled")	private boolean isEnabled;
	// Background color of the bar
	@DatabaseField(columnName = "backgroundRGBA")	private String bgRGBA;
	// Foreground color of the bar
	@DatabaseField(columnName = "foregroundRGBA")	private String fgRGBA;
}
