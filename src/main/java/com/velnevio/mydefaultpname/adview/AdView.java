package com.velnevio.mydefaultpname.adview;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;

/***
 * 
 * Represents an advertisement displayed by an ad container
 */
@Data
@DatabaseTable
public class AdView implements Serializable {

	public static final int NO_ACTION = -1;

	///////////
	// FIELDS
	//////////

	/**
	 * The URL of the image used as the AdView's display.
	 */
	@DatabaseField(columnName = "imageName")
	public String imageName;

	/**
	 * The URL to launch upon clicking the AdView
	 */
	@DatabaseField(columnName = "webLink")
	public String webLink;

	/**
	 * Whether webLink is an external link.
	 */
	@DatabaseField(columnName = "externalLink")
	public boolean externalLink;

	/**
	 * Multiplier for the chance of this AdView being displayed.
	 */
	@DatabaseField(columnName = "chanceMultiplier")
	public float chanceMult;

	/**
	 * Tells how imageName should be resized to fit its bounds.
	 */
	@DatabaseField(columnName = "fitMode")
	public int fitMode;

	/**
	 * The label used for adView in accessibility mode.
	 */
	@DatabaseField(columnName = "accessibilityLabel")
	public String accessibilityLabel;

	/**
	 * An ID assigned for usage by the local database.
	 */
	@DatabaseField(columnName = "id", generatedId = true)
	private long internalId;

	/**
	 * The ID of the AdView on the server.
	 */
	@DatabaseField(columnName = "serverId")
	private int id;

	/**
	 * The ID of the event to which an ad belongs.
	 */
	@DatabaseField(columnName = "appEventID", canBeNull = false)
	private String appEventID = null;

	/**
	 * The ID of the client to which an ad belongs.
	 */
	@DatabaseField(columnName = "appClientID", canBeNull = false)
	private String appClientID = null;

	/**
	 * The homescreen widget to which this adview is attached.
	 */
	@DatabaseField(columnName = "homeScreenWidget", foreign = true, foreignAutoRefresh = true)
	private HomeScreenWidget homeScreenWidget;

	/**
	 * The scan URL of this AdView.
	 */
	@DatabaseField(columnName = "scanUrl")
	private String scanUrl = null;

	/**
	 * The action to perform for this AdView, or NO_ACTION.
	 */
	@DatabaseField(columnName = "action")
	private int action = NO_ACTION;

}
