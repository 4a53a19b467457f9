/*
 * Persisted banner row that belongs to one StickyBanners group through a foreign key. It carries
 * per-orientation image paths, a link, an opacity and a selection weight used by
 * StickyBannerLoader.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

@DatabaseTable
@Data
@EqualsAndHashCode(exclude = "stickyBanners")
@ToString(exclude = "stickyBanners")
public class StickyBanner implements Serializable {

	@DatabaseField(generatedId = true, columnName = "id") private long internalId;
	/**
	 * The column named "id" is the generated local key; this field holds the server id. The loader
	 * compares it with its last shown id and tracks only positive values.
	 */
	@DatabaseField(columnName = "serverId") private int id;
	@DatabaseField(columnName = "appEventID", canBeNull = false) private String appEventID = null;

	@DatabaseField(columnName = "stickyBannersId", foreign = true, foreignAutoRefresh = true) private StickyBanners stickyBanners;

	@DatabaseField(columnName = "portraitImage") private String portImage = null;
	@DatabaseField(columnName = "landscapeImage") private String landImage = null;
	@DatabaseField(columnName = "weblink") private String webLink = null;
	@DatabaseField(columnName = "opacity") private float opacity;
	@DatabaseField(columnName = "isExternalLink") private boolean externalLink;
	/**
	 * Relative weight for the loader's random pick; weights are summed and need not add up to 1.
	 */
	@DatabaseField(columnName = "chanceMultiplier") private float chanceMult;
	@DatabaseField(columnName = "accessibilityLabel") private String accessibilityLabel;

}
