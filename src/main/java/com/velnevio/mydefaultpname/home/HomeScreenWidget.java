/*
 * Maps one home screen tile to an ORMLite table row and carries the sizing and visibility rules
 * the grid uses to lay it out. Lombok generates the accessors, equals, hashCode and toString. The
 * stored grid link and the three foreign collections are left out of equals, hashCode and
 * toString, so those compare and print only the tile's own values and the parsed lists. The parsed
 * child lists in icons, rows and ads are kept apart from the stored foreign collections, which
 * ORMLite fills when a tile is read. The size getters prefer phone values only when they are
 * positive, and shouldHide tests a moment against the optional sunrise and sunset strings.
 */
package com.velnevio.mydefaultpname.home;

import com.velnevio.mydefaultpname.adview.AdView;
import com.velnevio.mydefaultpname.tiles.TileRow;
import com.velnevio.mydefaultpname.tiles.sponsors.SponsorScreen;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * A tile of the home screen grid, parsed from the home screen json and stored with its grid.
 * Sizes are in grid columns.
 */
@Data
@EqualsAndHashCode(exclude = {"homeScreenGrid", "iconCollection", "tileRowCollection", "adViewCollection"})
@ToString(exclude = {"homeScreenGrid", "iconCollection", "tileRowCollection", "adViewCollection"})
public class HomeScreenWidget implements Serializable {

	// The row key is generated by the database, while id keeps the server's own id in the serverId
	// column, so lookups by server id must use serverId.
	@DatabaseField(generatedId = true, columnName = "id")	private int internalId;
	@DatabaseField(columnName = "serverId")	private int id;
	// Both ids start null and their columns are NOT NULL, so both must be set before the widget is
	// inserted.
	@DatabaseField(canBeNull = false, columnName = "appEventID")	private String appEventID = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID")	private String appClientID = null;
	// foreignAutoRefresh makes ORMLite load the referenced grid whenever a widget is read.
	@DatabaseField(columnName = "homeScreenGrid", foreign = true, foreignAutoRefresh = true)	private HomeScreenGrid homeScreenGrid;

	@DatabaseField(columnName = "type")	private String type;
	@DatabaseField(columnName = "action")	private int action;
	@DatabaseField(columnName = "webLink")	private String webLink;
	@DatabaseField(columnName = "externalLink")	private int externalLink;
	@DatabaseField(columnName = "isShareEnabled")	private boolean isShareEnabled;
	@DatabaseField(columnName = "accessLevel")	private String accessLevel;
	@DatabaseField(columnName = "accessLevelErrorMessage")	private String accessLevelErrMsg;
	@DatabaseField(columnName = "accessibilityLabel")	private String accessibilityLabel;
	@DatabaseField(columnName = "eventIdToLoad")	private String eventIdToLoad;
	@DatabaseField(columnName = "eventFilterCode")	private String eventFilterCode;
	@DatabaseField(columnName = "field")	private String field;
	@DatabaseField(columnName = "isList")	private boolean isList;
	@DatabaseField(columnName = "buildCode")	private String buildCode;
	@DatabaseField(columnName = "buildCodeFilter")	private String buildCodeFilter;
	@DatabaseField(columnName = "buildCodeFilter1")	private String buildCodeFilter1;
	@DatabaseField(columnName = "buildCodeFilter2")	private String buildCodeFilter2;
	@DatabaseField(columnName = "glanceBuildCodeFilter")	private String glanceBuildCodeFilter;
	@DatabaseField(columnName = "glanceRoomFilter")	private String glanceRoomFilter;
	@DatabaseField(columnName = "hashtag")	private String hashtag;
	@DatabaseField(columnName = "scanUrl")	private String scanUrl;
	@DatabaseField(columnName = "grabBagJsonProd")	private String grabBagJsonProd;
	@DatabaseField(columnName = "grabBagJsonAlt")	private String grabBagJsonAlt;
	@DatabaseField(columnName = "grabBagJsonDev1")	private String grabBagJsonDev1;
	@DatabaseField(columnName = "grabBagJsonDev2")	private String grabBagJsonDev2;
	@DatabaseField(columnName = "sunriseDateTime")	private String sunriseDateTime;
	@DatabaseField(columnName = "sunsetDateTime")	private String sunsetDateTime;

	// These are the general sizes; the phone pair below overrides them only when greater than
	// zero, as getHeight and calculateWidgetWidth show.
	@DatabaseField(columnName = "width")	private float width;
	@DatabaseField(columnName = "height")	private float height;
	@DatabaseField(columnName = "phoneWidth")	private float phoneWidth;
	@DatabaseField(columnName = "phoneHeight")	private float phoneHeight;
	@DatabaseField(columnName = "heightScale")	private String heightScale;
	@DatabaseField(columnName = "isFullScreen")	private boolean isFullScreen;
	// This column name is uppercase, unlike its neighbours, so queries must use it exactly as
	// written.
	@DatabaseField(columnName = "IS_PHONE_RESCALE_ALLOWED")	private boolean isPhoneRescaleAllowed;
	@DatabaseField(columnName = "isPhoneLandscapeRescaleAllowed")	private boolean isPhoneLandscapeRescaleAllowed;
	@DatabaseField(columnName = "isImageRescaleToFullScreenAllowed")	private boolean isImageRescaleToFullScreenAllowed;
	@DatabaseField(columnName = "suppressPhonePortMode")	private boolean suppressPhonePortMode;

	@DatabaseField(columnName = "iconName")	private String iconName;
	@DatabaseField(columnName = "iconJustification")	private String iconJustification;
	@DatabaseField(columnName = "iconTint")	private String iconTint;
	@DatabaseField(columnName = "imageName")	private String imageName;
	@DatabaseField(columnName = "PhoneImage")	private String phoneImage;
	@DatabaseField(columnName = "landscapeImage")	private String landImage;
	@DatabaseField(columnName = "portraitImage")	private String portImage;
	@DatabaseField(columnName = "bgImage")	private String bgImage;
	@DatabaseField(columnName = "backgroundPhoneImage")	private String backgroundPhoneImage;
	@DatabaseField(columnName = "isBgImageGradOn")	private boolean isBgImageGradOn;
	@DatabaseField(columnName = "backgroundImageBlurMode")	private int backgroundImageBlurMode;
	@DatabaseField(columnName = "gradientImageName")	private String gradientImageName;
	@DatabaseField(columnName = "heroImage1")	private String heroImage1;
	@DatabaseField(columnName = "heroImage2")	private String heroImage2;
	@DatabaseField(columnName = "heroImage3")	private String heroImage3;
	@DatabaseField(columnName = "fitMode")	private int fitMode;

	@DatabaseField(columnName = "bgRGBA")	private String bgRGBA;
	@DatabaseField(columnName = "borderColor")	private String borderColor;
	@DatabaseField(columnName = "borderRadius")	private int borderRadius;
	@DatabaseField(columnName = "borderWidth")	private int borderWidth;
	@DatabaseField(columnName = "heading")	private String heading;
	@DatabaseField(columnName = "headingColor")	private String headingColor;
	@DatabaseField(columnName = "headingFontSize")	private String headingFontSize;
	@DatabaseField(columnName = "headingJustification")	private String headingJustification;
	@DatabaseField(columnName = "headingLocation")	private String headingLocation;
	@DatabaseField(columnName = "headingIsBold")	private boolean headingIsBold;
	@DatabaseField(columnName = "headingShadow")	private boolean headingShadow;
	@DatabaseField(columnName = "isBold")	private boolean isBold;
	@DatabaseField(columnName = "fontSize")	private String fontSize;
	// The font scales default to 1 when not set; phoneTitleFontScale alone starts at -1.
	@DatabaseField(columnName = "fontScale")	private float fontScale = 1;
	@DatabaseField(columnName = "phoneFontScale")	private float phoneFontScale = 1;
	@DatabaseField(columnName = "titleFontScale")	private float titleFontScale = 1;
	@DatabaseField(columnName = "phoneTitleFontScale")	private float phoneTitleFontScale = -1;
	@DatabaseField(columnName = "footer")	private String footer;
	@DatabaseField(columnName = "footerColor")	private String footerColor;
	@DatabaseField(columnName = "footerBgColor")	private String footerBgColor;
	@DatabaseField(columnName = "footerIsBold")	private boolean footerIsBold;
	@DatabaseField(columnName = "title")	private String title;
	@DatabaseField(columnName = "isTitleBold")	private boolean isTitleBold;
	@DatabaseField(columnName = "titleFontSize")	private String titleFontSize;
	@DatabaseField(columnName = "titleTextColor")	private String titleTextColor;
	@DatabaseField(columnName = "shortTitleTextColor")	private String shortTitleTextColor;
	@DatabaseField(columnName = "maxRows")	private int maxRows;

	// The column is unixStartCol, not the field name; several fields here differ from their
	// columns in this way, so raw queries must use the column names.
	@DatabaseField(columnName = "unixStartCol")	private long unixStart;
	@DatabaseField(columnName = "isDaysDisplayed")	private boolean isDaysDisplayed;
	@DatabaseField(columnName = "isHoursDisplayed")	private boolean isHoursDisplayed;
	@DatabaseField(columnName = "isMinutesDisplayed")	private boolean isMinsDisplayed;
	@DatabaseField(columnName = "isSecondsDisplayed")	private boolean isSecsDisplayed;
	@DatabaseField(columnName = "roundMode")	private int roundMode;
	@DatabaseField(columnName = "subwidgetForegroundColor")	private String subWidgetFgColor;
	@DatabaseField(columnName = "subwidgetBackgroundColor")	private String subWidgetBgColor;

	@DatabaseField(columnName = "profileFormat")	private int profileFormat;
	@DatabaseField(columnName = "imageBorderColor")	private String imageBorderColorHex;
	@DatabaseField(columnName = "imageBorderWidth")	private int imageBorderWidth;
	@DatabaseField(columnName = "pointsBackgroundColor")	private String pointsBackgroundColorRGB;
	@DatabaseField(columnName = "pointsTextColor")	private String pointsTextColorHex;
	@DatabaseField(columnName = "nameShadowOpacity")	private float nameShadowOpacity;

	// This link is auto-refreshed like the grid link, so the sponsor screen row is loaded together
	// with the widget.
	@DatabaseField(columnName = "sponsorScreenId", foreign = true, foreignAutoRefresh = true)	private SponsorScreen screen;

	// Eager collections are queried and filled whenever the widget itself is read from the
	// database.
	@ForeignCollectionField(eager = true)	private ForeignCollection<HomeScreenIcon> iconCollection;
	@ForeignCollectionField(eager = true)	private ForeignCollection<TileRow> tileRowCollection;
	@ForeignCollectionField(eager = true)	private ForeignCollection<AdView> adViewCollection;

	/** The lists as parsed from the json, before they are stored. */
	private List<HomeScreenIcon> icons;
	private List<TileRow> rows;
	private List<AdView> ads;

	// Only buildCodeFilter1 and buildCodeFilter2 count here; buildCodeFilter is not checked, and
	// blank text counts as no filter.
	public boolean hasBuildCodeFilter() {
		return StringUtils.hasText(buildCodeFilter1) || StringUtils.hasText(buildCodeFilter2);
	}

	public boolean hasIconTint() {
		return StringUtils.hasText(iconTint);
	}

	/**
	 * @return the height in columns, the phone height on phones when one is set
	 */
	public float getHeight(boolean isPhone) {
		// A phone height of zero or less falls back to height: on a phone with phoneHeight 0 and
		// height 2 the result is 2, and with phoneHeight 1.5 it is 1.5.
		return isPhone && phoneHeight > 0 ? phoneHeight : height;
	}

	/**
	 * @return the width in columns, the phone width on phones when one is set, at most the grid's columns
	 */
	public float calculateWidgetWidth(int columns, boolean isPhone) {
		// The chosen width is capped at the column count: width 6 on a 4-column grid gives 4, and
		// on a phone with phoneWidth 2 it gives 2.
		return Math.min(isPhone && phoneWidth > 0 ? phoneWidth : width, columns);
	}

	/**
	 * @return true if the time of the calendar is before the sunrise or after the sunset of the widget
	 */
	public boolean shouldHide(Calendar now) {
		// Each bound is optional: a missing or unparsable sunrise becomes Long.MIN_VALUE and a
		// missing sunset becomes Long.MAX_VALUE, so that side never hides the widget. The bounds
		// are inclusive, so a time exactly at sunrise or sunset still shows. With sunrise at 2000
		// ms and now at 1000 ms, the widget is hidden.
		return now.getTimeInMillis() < parseTime(sunriseDateTime, now, Long.MIN_VALUE)
				|| now.getTimeInMillis() > parseTime(sunsetDateTime, now, Long.MAX_VALUE);
	}

	private static long parseTime(String dateTime, Calendar now, long fallback) {
		// Null or blank text means there is no bound, so the caller's fallback is returned.
		if (!StringUtils.hasText(dateTime)) {
			return fallback;
		}
		// Locale.US makes the AM/PM marker parse the same whatever the device language; the
		// pattern expects month/day/year and a 12-hour time with seconds.
		SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
		// The text carries no zone, so it is read as wall-clock time in the calendar's own zone.
		format.setTimeZone(now.getTimeZone());
		try {
			return format.parse(dateTime).getTime();
		} catch (ParseException e) {
			// Text that does not match the pattern returns the fallback instead of throwing, so a
			// bad value drops only that bound.
			return fallback;
		}
	}
}
