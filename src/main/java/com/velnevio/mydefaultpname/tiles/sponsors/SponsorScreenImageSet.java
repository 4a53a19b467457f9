/*
 * Stores one image entry of a sponsor screen as an ORMLite row. Lombok generates its accessors and
 * leaves the parent widget out of equals, hashCode and toString.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * One image of a sponsor screen widget, in landscape and portrait, with the link it opens.
 * Part of Sponsor Screen
 * @see SponsorScreenWidget
 */
@DatabaseTable
@Data
@EqualsAndHashCode(exclude = "sponsorScreenWidget")
@ToString(exclude = "sponsorScreenWidget")
public class SponsorScreenImageSet implements Serializable {

	/**
	 * Local primary key that the database generates in column id. It is separate from the id field
	 * below.
	 */
	@DatabaseField(columnName = "id", generatedId = true)	private int internalId;
	/**
	 * Holds the server's id in column serverId, so Lombok's getId returns this value and not the
	 * local key.
	 */
	@DatabaseField(columnName = "serverId")	private int id;
	@DatabaseField(columnName = "appEventID", canBeNull = false)	private String appEventID = null;
	/**
	 * Stored as the widget's id only. Without foreignAutoRefresh, a loaded row's widget carries
	 * just that id until it is refreshed.
	 */
	@DatabaseField(columnName = "sponsorScreenWidget", foreign = true)	private SponsorScreenWidget sponsorScreenWidget;
	@DatabaseField(columnName = "imageDictionaryName")	private String imageDictionaryName;
	@DatabaseField(columnName = "landscapeImage")	private String landImage;
	@DatabaseField(columnName = "portraitImage")	private String portImage;
	@DatabaseField(columnName = "webLink")	private String webLink;
	@DatabaseField(columnName = "isExternalLink")	private boolean externalLink;
	@DatabaseField(columnName = "chanceMultiplier")	private float chanceMult;
	@DatabaseField(columnName = "fitMode")	private int fitMode;
	@DatabaseField(columnName = "accessibilityLabel")	private String accessibilityLabel;
}
