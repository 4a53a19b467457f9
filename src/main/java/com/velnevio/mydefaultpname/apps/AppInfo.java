/*
 * Holds one event's settings and branding as an OrmLite-mapped row, with Lombok generating
 * getters, setters, equals and hashCode. Nearly every column is a string, so flags and timestamps
 * are only interpreted by the helper methods at the end. The login flow reads fields such as
 * forgotPasswordUrl, eventID and clientID, and sets loggedIn before writing the row back through
 * the database helper.
 */
package com.velnevio.mydefaultpname.apps;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * One event of the container, as listed in the container XML's appInfo records.
 */
@Data
public class AppInfo implements Serializable {
	private static final long serialVersionUID = -3264127805417153092L;

	/**
	 * generatedId lets the database assign id on insert; update, as used after login, finds the
	 * row by this id.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="eventID")	private String eventID = null;
	@DatabaseField(columnName="clientID")	private String clientID = null;
	@DatabaseField(columnName="eventName")	private String eventName = null;
	@DatabaseField(columnName="eventCity")	private String eventCity = null;
	@DatabaseField(columnName="eventState")	private String eventState = null;
	@DatabaseField(columnName="eventWebsite")	private String eventWebsite = null;
	@DatabaseField(columnName="eventDate")	private String eventDate = null;
	@DatabaseField(columnName="eventStartDate")	private String eventStartDate = null;
	@DatabaseField(columnName="eventEndDate")	private String eventEndDate = null;
	@DatabaseField(columnName="startUnixTimeStamp")	private String startUnixTimeStamp = null;
	@DatabaseField(columnName="endUnixTimeStamp")	private String endUnixTimeStamp = null;
	@DatabaseField(columnName="eventAlbumCover")	private String eventAlbumCover = null;
	@DatabaseField(columnName="eventDescription")	private String eventDescription = null;
	@DatabaseField(columnName="eventLoginStyle")	private String eventLoginStyle = null;
	@DatabaseField(columnName="eventAudience")	private String eventAudience = null;
	@DatabaseField(columnName="eventTopic")	private String eventTopic = null;
	@DatabaseField(columnName="portBanner")	private String portBanner = null;
	@DatabaseField(columnName="landBanner")	private String landBanner = null;
	@DatabaseField(columnName="portSplash")	private String portSplash = null;
	@DatabaseField(columnName="landSplash")	private String landSplash = null;
	@DatabaseField(columnName="portMenu")	private String portMenu = null;
	@DatabaseField(columnName="landMenu")	private String landMenu = null;
	@DatabaseField(columnName="portSponsorSplash")	private String portSponsorSplash = null;
	@DatabaseField(columnName="landSponsorSplash")	private String landSponsorSplash = null;
	@DatabaseField(columnName="timers")	private String timers = null;
	@DatabaseField(columnName="loginLabels")	private String loginLabels = null;
	@DatabaseField(columnName="eventCode")	private String eventCode = null;
	/**
	 * The column is named ordering rather than order, which is an SQL keyword and would need
	 * quoting.
	 */
	@DatabaseField(columnName="ordering")	private String order = null;
	@DatabaseField(columnName="eventCreateAccStyle")	private String eventCreateAccStyle = null;
	@DatabaseField(columnName="loginPWcase")	private String loginPWcase = null;
	@DatabaseField(columnName="loginPWhide")	private String loginPWhide = null;
	@DatabaseField(columnName="eventBucket")	private String eventBucket = null;
	@DatabaseField(columnName="loginBtnColor")	private String loginBtnColor = null;
	@DatabaseField(columnName="navBgColor")	private String navBgColor = null;
	@DatabaseField(columnName="navFgColor")	private String navFgColor = null;
	@DatabaseField(columnName="loginQr")	private String loginQr = null;
	@DatabaseField(columnName="bannerJson")	private String bannerJson = null;
	@DatabaseField(columnName="turboLogin")	private String turboLogin = null;
	@DatabaseField(columnName="showForgotPassword")	private String showForgotPassword = null;
	/**
	 * skipEvent is the only string column with a non-null starting value, "0".
	 */
	@DatabaseField(columnName="skipEvent")	private String skipEvent = "0";
	@DatabaseField(columnName="loginUrl")	private String loginUrl = null;
	@DatabaseField(columnName="serverUrl")	private String serverUrl = null;
	@DatabaseField(columnName="forgotPasswordUrl")	private String forgotPasswordUrl = null;
	@DatabaseField(columnName="openingImageTint")	private String openingImageTint = null;
	@DatabaseField(columnName="wifiPassword")	private String wifiPassword = null;
	@DatabaseField(columnName="createAccountUrl")	private String createAccountUrl = null;
	@DatabaseField(columnName="eventFilterCode")	private String eventFilterCode = null;
	/** Whether the user is logged in to this event. */
	@DatabaseField(columnName="loggedIn")	private boolean loggedIn = false;

	/**
	 * These string flags are read through StringUtils.isYes rather than parsed, so what counts as
	 * yes is decided there.
	 */
	public boolean showForgotPassword() { return StringUtils.isYes(showForgotPassword); }
	public boolean hasLoginQr() { return StringUtils.isYes(loginQr); }

	/** Whether the event is on now: the time lies between its start and end time stamps (Unix seconds). */
	public boolean isCurrentlyGoingOn() {
		// Divides by 1000 to compare in Unix seconds: at 1700000000500 ms, now is 1700000000, so
		// an event with start 1699999000 and end 1700003600 counts as going on; both ends are
		// inclusive.
		long now = System.currentTimeMillis() / 1000;
		// Both stamps must have text before they are parsed; the && chain stops at the first
		// false, so a missing stamp returns false without parsing, while a stamp with non-digit
		// text makes Long.parseLong throw NumberFormatException.
		return StringUtils.hasText(startUnixTimeStamp) && StringUtils.hasText(endUnixTimeStamp)
				&& Long.parseLong(startUnixTimeStamp) <= now && now <= Long.parseLong(endUnixTimeStamp);
	}
}
