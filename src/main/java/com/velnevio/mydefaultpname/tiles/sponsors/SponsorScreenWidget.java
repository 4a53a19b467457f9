/*
 * A full-screen sponsor widget that ORMLite stores as a table row and Gson fills from JSON. It
 * links to its sponsor screen and progress row and loads its image sets eagerly. Lombok builds its
 * accessors, equals, hashCode and toString, but getBgRGBA is written out by hand so it can fall
 * back on the nested colors object.
 */
package com.velnevio.mydefaultpname.tiles.sponsors;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@DatabaseTable
@ToString(of= {"fswType", "timeInterval", "internalId", "id", "appEventID", "bgRGBA", "isFlickEnabled", "nextImageMode", "sponsorScreen", "progress", "imageSet", "images", "colorsHash"})
@EqualsAndHashCode(of= {"fswType", "timeInterval", "internalId", "id", "appEventID", "bgRGBA", "isFlickEnabled", "nextImageMode", "sponsorScreen", "progress", "imageSet", "images", "colorsHash"}, callSuper=false)
@Data
public class SponsorScreenWidget implements Serializable {
	
	public static final int SELECT_NEXT_IMAGE_MODE = 0;
	public static final int	RANDOM_NEXT_IMAGE_MODE = 1;
	
	
	@Getter
	@DatabaseField(columnName="fullScreenWidgetType")
	public int fswType;
	@DatabaseField(columnName="timeInterval")
	public float timeInterval;
	// The table's id column holds this generated local key, while the server's id is kept in
	// serverId.
	@DatabaseField(columnName="id", generatedId=true)
	private long internalId = 0;
	@DatabaseField(columnName="serverId")
	private int id = 0;
	// The column refuses null, so saving a widget with no event id fails.
	@DatabaseField(columnName="appEventID",canBeNull=false)
	private String appEventID = null;
	@SerializedName(value = "androidBgRgba")
	@DatabaseField(columnName="backgroundRGBA")
	private String bgRGBA;
	@DatabaseField(columnName="isFlickEnabled")
	private boolean isFlickEnabled;
	@DatabaseField(columnName="nextImageMode")
	private int nextImageMode;
	// Without auto-refresh, a queried widget gets a sponsor screen with only its id filled in.
	@DatabaseField(columnName="sponsorScreen", foreign=true)
	private SponsorScreen sponsorScreen;
	@Getter
	@DatabaseField(columnName="sponsorScreenProgressId", foreign=true, foreignAutoRefresh=true)
	private SponsorScreenProgress progress;
	@ForeignCollectionField(eager=true)
	private ForeignCollection<SponsorScreenImageSet> imageSet;
	// Neither images nor colorsHash has a DatabaseField, so both come only from JSON and are never
	// written to the table.
	private Map<String, SponsorScreenImageSet> images;
	@SerializedName(value = "colors")
	private Colors colorsHash;
	
	
	// Returns bgRGBA when StringUtils.hasText accepts it. Otherwise it returns the colors object's
	// bgRGBA, which may itself be null, and gives an empty string only when no colors object was
	// parsed.
	public String getBgRGBA() {
		if(StringUtils.hasText(bgRGBA)) {
			return bgRGBA;
		}
		if(colorsHash != null) {
			return colorsHash.getBgRGBA();			
		}
		return "";
	}
	
	
	public final class Colors implements Serializable {
		@SerializedName(value = "bgRGBA")
		String bgRGBA;
		public final String getBgRGBA() {
			return bgRGBA;
		}		
	}
}
