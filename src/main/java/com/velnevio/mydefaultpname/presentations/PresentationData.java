/*
 * Holds one presentation of an event as an ORMLite row keyed by the feed's presentation id, with
 * Lombok generating the accessors, and derives from its text columns whether slides and audio
 * exist, the first slide's thumbnail URL and a short date. Most columns are kept as strings and
 * read through StringUtils, so flags and counts are interpreted there rather than parsed here. Two
 * fields set only in memory group the row under a super session, and copyLocalData carries the
 * user's bookmark and calendar entry across a refreshed row.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameFactory;
import com.velnevio.mydefaultpname.presentations.filenames.FileNameStrategy;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A presentation of the event, as sent by the presentation docking feed.
 */
@Data
public class PresentationData implements Serializable, ThumbnailUrlProvider {
	/**
	 * Fixed so that a serialized PresentationData still reads back after fields are added;
	 * changing it makes older serialized copies fail to load.
	 */
	private static final long serialVersionUID = 5104526632180731245L;

	/**
	 * Primary key taken from the data, not generated, so the same presentation id always maps to
	 * the same row.
	 */
	@DatabaseField(columnName="presentationID", id=true)	private String id = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="presentationChangeToken")	private String changeToken = null;
	@DatabaseField(columnName="presentationNumber")	private String number = null;
	@DatabaseField(columnName="numberSorting")	private String numberSorting = null;
	@DatabaseField(columnName="presentationRoom")	private String room = null;
	@DatabaseField(columnName="presentationTitle")	private String title = null;
	@DatabaseField(columnName="PresentationTitleSorting")	private String titleSorting = null;
	@DatabaseField(columnName="presentationDate")	private String date = null;
	@DatabaseField(columnName="presentationTimeStart")	private String start = null;
	@DatabaseField(columnName="presentationTimeEnd")	private String end = null;
	@DatabaseField(columnName="presentationTimeStartUNIX")	private String startUNIX = null;
	@DatabaseField(columnName="presentationTimeEndUNIX")	private String endUNIX = null;
	@DatabaseField(columnName="timeDisplay")	private String timeDisplay = null;
	@DatabaseField(columnName="presentationAbstractText")	private String abstractText = null;
	@DatabaseField(columnName="presentationAbstractTextShort")	private String presentationAbstractTextShort = null;
	@DatabaseField(columnName="presentationKeywords")	private String presentationKeywords = null;
	@DatabaseField(columnName="presentationLearningObjectives")	private String presentationLearningObjectives = null;
	@DatabaseField(columnName="presentationTargetAudience")	private String presentationTargetAudience = null;
	@DatabaseField(columnName="presentationAuthors")	private String presentationAuthors = null;
	@DatabaseField(columnName="authorsDisplay")	private String authorsDisplay = null;
	@DatabaseField(columnName="presenters")	private String presenters = null;
	@DatabaseField(columnName="presentationSlidesLocation")	private String presentationSlidesLocation = null;
	/**
	 * Read by hasSlides together with updatedSlideCount; the updated count also tells the file
	 * name strategy in getThumbnailUrl which slide set to name.
	 */
	@DatabaseField(columnName="presentationSlidesCount")	private String slideCount = null;
	@DatabaseField(columnName="updatedSlidesCount")	private String updatedSlideCount = null;
	@DatabaseField(columnName="slidesChangeToken")	private String slidesChangeToken = null;
	@DatabaseField(columnName="slidesUnixStamp")	private String slidesUnixStamp = null;
	@DatabaseField(columnName="PresentationSynchStamp")	private String presentationSynchStamp = null;
	@DatabaseField(columnName="size")	private String size = null;
	@DatabaseField(columnName="updatedSize")	private String updatedSize = null;
	@DatabaseField(columnName="tempSpaceUsed")	private String tempSpaceUsed = null;
	@DatabaseField(columnName="pdf")	private String pdf = null;
	@DatabaseField(columnName="pdfUnlockCodes")	private String pdfUnlockCodes = null;
	/**
	 * Flag read with StringUtils.isYes in hasAudio; audio counts as present when either this or
	 * updatedMp3Segs says yes.
	 */
	@DatabaseField(columnName="mp3Segments")	private String mp3Segs = null;
	@DatabaseField(columnName="updatedMp3Segments")	private String updatedMp3Segs = null;
	/**
	 * Access level keyword of the audio; hasAudio requires it to have text and to be among the
	 * filter's keywords.
	 */
	@DatabaseField(columnName="aal")	private String aal = null;
	@DatabaseField(columnName="isPortraitImage")	private String isPortraitImage = null;
	@DatabaseField(columnName="harvPresID")	private String harvPID = null;
	@DatabaseField(columnName="sID")	private String sID = null;
	@DatabaseField(columnName="courseName")	private String courseName = null;
	@DatabaseField(columnName="trackName")	private String trackName = null;
	@DatabaseField(columnName="multiTracks")	private String multiTracks = null;
	@DatabaseField(columnName="trackBG")	private String trackBG = null;
	@DatabaseField(columnName="trackFG")	private String trackFG = null;
	@DatabaseField(columnName="sessionID")	private String sessionID = null;
	@DatabaseField(columnName="sessionNumber")	private String sessionNumber = null;
	@DatabaseField(columnName="sessionName")	private String sessionName = null;
	@DatabaseField(columnName="sessionType")	private String sessionType = null;
	@DatabaseField(columnName="sessionStart")	private String sessionStart = null;
	@DatabaseField(columnName="sessionEnd")	private String sessionEnd = null;
	@DatabaseField(columnName="sessionStartUnix")	private String sessionStartUnix = null;
	@DatabaseField(columnName="sessionEndUnix")	private String sessionEndUnix = null;
	@DatabaseField(columnName="scheduleCode")	private String scheduleCode = null;
	@DatabaseField(columnName="scheduleCode2")	private String scheduleCode2 = null;
	@DatabaseField(columnName="scheduleCodeApp")	private String scheduleCodeApp = null;
	@DatabaseField(columnName="buttons")	private String buttons = null;
	@DatabaseField(columnName="urlVideo")	private String urlVideo = null;
	@DatabaseField(columnName="urlEval")	private String urlEval = null;
	@DatabaseField(columnName="urlOther")	private String urlOther = null;
	@DatabaseField(columnName="customPresValues")	private String customPresValues = null;
	@DatabaseField(columnName="custom1")	private String custom1 = null;
	@DatabaseField(columnName="custom2")	private String custom2 = null;
	@DatabaseField(columnName="custom3")	private String custom3 = null;
	@DatabaseField(columnName="custom4")	private String custom4 = null;
	@DatabaseField(columnName="custom5")	private String custom5 = null;
	@DatabaseField(columnName="category")	private String category = null;
	@DatabaseField(columnName="badges")	private String badges = null;
	@DatabaseField(columnName="bitly")	private String bitly = null;
	/**
	 * Local state, not feed data: the column defaults to "0", isBookmarked reads it through
	 * StringUtils.isYes, and copyLocalData moves it onto a fresh row.
	 */
	@DatabaseField(columnName="bookmarked", defaultValue="0")	private String bookmarked = "0";
	@DatabaseField(columnName="eventCalendarID")	private String eventCalendarID = null;

	/** Super session of the row, filled in from the session data when the list is grouped. */
	private String superSessionLabel = null;
	private String superSessionOrder = null;
	/** Bytes of the downloaded files, counted by the content manager. */
	private long filesize;

	public String getAbstract() {
		return abstractText;
	}

	public void setAbstract(String value) {
		abstractText = value;
	}

	/**
	 * Written by hand because the field is a string; Lombok's getter getBookmarked returns the raw
	 * text.
	 */
	public boolean isBookmarked() {
		return StringUtils.isYes(bookmarked);
	}

	/**
	 * Keeps the locally stored bookmark and calendar entry of the given record.
	 */
	public void copyLocalData(final PresentationData backup) {
		// Only these two fields are copied; all others keep this object's values. backup must not
		// be null.
		bookmarked = backup.getBookmarked();
		eventCalendarID = backup.getEventCalendarID();
	}

	public boolean hasSlides() {
		// Slides exist unless both the original and the updated count are judged false by
		// StringUtils.isFalse.
		return !StringUtils.isFalse(slideCount) || !StringUtils.isFalse(updatedSlideCount);
	}

	/**
	 * @return true if the audio is open to the access level of the filter and there are mp3 segments
	 */
	public boolean hasAudio(KeywordFilter accessLevel) {
		// Checked left to right: with no text in aal the filter is never consulted, otherwise
		// accessLevel must not be null; then either mp3 flag suffices.
		return StringUtils.hasText(aal) && accessLevel.containsKeyword(aal)
				&& (StringUtils.isYes(mp3Segs) || StringUtils.isYes(updatedMp3Segs));
	}

	/**
	 * @return the URL of the first slide, named by the given strategy
	 */
	public String getThumbnailUrl(FileNameStrategy names) {
		final String base = EventScribeApplication.getConfigInfo().getSlideURL();
		// Adds the slash only when missing, so a slide URL ending in "slides" or "slides/" both
		// give "slides/" before the file name.
		return (base.endsWith("/") ? base : base + "/")
				+ names.getFileName(id, harvPID, !StringUtils.isFalse(updatedSlideCount));
	}

	/**
	 * @return the URL of the first slide, named as the event's slide format names it
	 */
	@Override
	public String getThumbnailURL(String defaultThumbnailUrl) {
		// A new FileNameFactory is built on each call from this row's event and client ids, and
		// the slide format in the app config picks the strategy.
		return getThumbnailUrl(new FileNameFactory(appEventID, appClientID).create(EventScribeApplication.getConfigInfo().getSlideFmt()));
	}

	/**
	 * @return the date without the year
	 */
	public String getDateNoYear() {
		// Removes a trailing ", 2010" through ", 2099" only: "March 5, 2018" becomes "March 5",
		// while ", 2009" or a date without the comma stays whole; date must not be null.
		return date.replaceFirst(", 20[1-9][0-9]$", "");
	}
}
