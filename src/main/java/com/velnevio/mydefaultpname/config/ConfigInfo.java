/*
 * Holds one event's configuration as an ORMLite row with a generated id. Every setting except the
 * id is kept as the raw text from the server, and Lombok generates a getter and setter for each
 * field. Typed accessors then interpret that text: flags through StringUtils.isYes, numbers with
 * fallback defaults, comma lists as ordered maps, and JSON columns as objects parsed again on
 * every call. Screens read it as a whole, for example the themed activity takes both navigation
 * colors from it and the app user download checks hasAppUsers and the zip name.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.missions.MissionJson;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.google.gson.Gson;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

/**
 * The configuration of one event, as sent in the event info XML. Flags are stored
 * as the server sends them ("1"/"Yes") and read through the boolean accessors.
 */
@Getter @Setter
public class ConfigInfo implements Serializable {
	/**
	 * With a fixed serial version, copies serialized before a field was added still deserialize,
	 * with the new field left null.
	 */
	private static final long serialVersionUID = 5482395301726045331L;

	/**
	 * The database assigns the id on insert, so a new object holds 0 until it is saved.
	 */
	@DatabaseField(columnName="id", generatedId=true) private int id;
	/**
	 * appClientID and appEventID are NOT NULL columns, so an insert without them is rejected by
	 * the database.
	 */
	@DatabaseField(canBeNull=false) private String appClientID;
	@DatabaseField(canBeNull=false) private String appEventID;
	@DatabaseField private String labelMap;
	@DatabaseField private String updateToken;
	@DatabaseField private String appId;
	@DatabaseField private String posterEventId;
	@DatabaseField private String posterClientId;
	@DatabaseField private String hasPosters;
	@DatabaseField private String hasAttendees;
	@DatabaseField private String hasSearchByDate;
	@DatabaseField private String hasExhibitors;
	@DatabaseField private String hasItinerary;
	@DatabaseField private String hasPresentationNumbers;
	@DatabaseField private String showSpeakerBios;
	@DatabaseField private String showExhibitorSendInfo;
	@DatabaseField private String showSpeakerPhotos;
	@DatabaseField private String appMaxLevel;
	@DatabaseField private String showTracks;
	@DatabaseField private String showExBooths;
	@DatabaseField private String showExCats;
	@DatabaseField private String showAAGlance;
	@DatabaseField private String showAttendeeOrg;
	@DatabaseField private String showAttendeeCity;
	@DatabaseField private String showAttendeeState;
	@DatabaseField private String showAttendeeCountry;
	@DatabaseField private String showHappeningNow;
	@DatabaseField private String labelScheduleAtAGlance;
	@DatabaseField private String labelSearchByDay;
	@DatabaseField private String labelSearchByTime;
	@DatabaseField private String labelSearchBySpeaker;
	@DatabaseField private String labelSearchByTrack;
	@DatabaseField private String labelPresentationTitles;
	@DatabaseField private String labelEducationSection;
	@DatabaseField private String labelPresentationSection;
	@DatabaseField private String labelMyPlan;
	@DatabaseField private String hideExLogos;
	@DatabaseField private String showCourses;
	@DatabaseField private String showSessions;
	@DatabaseField private String labelSearchByCourse;
	@DatabaseField private String courseList;
	@DatabaseField private String showThumbsPage;
	@DatabaseField private String showAudio;
	@DatabaseField private String posterQRscanner;
	@DatabaseField private String slideDownloads;
	@DatabaseField private String showMissingPosters;
	@DatabaseField private String presentationTurboToken;
	@DatabaseField private String posterTurboToken;
	@DatabaseField private String showStore;
	@DatabaseField private String showBrowseByPosterDay;
	@DatabaseField private String labelBrowseByPosterDay;
	@DatabaseField private String showBrowseByPosterNumber;
	@DatabaseField private String labelBrowseByPosterNumber;
	@DatabaseField private String labelPosterTitle;
	@DatabaseField private String labelPosterTrack;
	@DatabaseField private String labelPosterBookmarked;
	@DatabaseField private String labelPosterDwonloaded;
	@DatabaseField private String exMapDim;
	@DatabaseField private String exMapImage;
	@DatabaseField private String hasPresentations;
	@DatabaseField private String exClientId;
	@DatabaseField private String exEventId;
	@DatabaseField private String eventName;
	@DatabaseField private String eventState;
	@DatabaseField private String hasSocial;
	/**
	 * Part of the tweet text for a shared app user.
	 */
	@DatabaseField private String twitterHashtag;
	@DatabaseField private String twitterTextPresentation;
	@DatabaseField private String twitterTextExhibitor;
	/**
	 * Used by the app user share for both the tweet and the Facebook text.
	 */
	@DatabaseField private String twitterTextPresenter;
	@DatabaseField private String twitterTextPhoto;
	@DatabaseField private String facebookURL;
	@DatabaseField private String labelTwitter;
	@DatabaseField private String labelFacebook;
	/**
	 * Field labelPhoto is stored in column photoLabel; queries by column name must use photoLabel.
	 */
	@DatabaseField(columnName="photoLabel") private String labelPhoto;
	@DatabaseField private String labelFriends;
	/**
	 * Field labelMessaging is stored in column messagingLabel.
	 */
	@DatabaseField(columnName="messagingLabel") private String labelMessaging;
	@DatabaseField private String submenuSpot1;
	@DatabaseField private String submenuSpot2;
	@DatabaseField private String submenuSpot3;
	@DatabaseField private String submenuSpot4;
	@DatabaseField private String submenuSpot5;
	@DatabaseField private String sponsor1;
	@DatabaseField private String sponsor2;
	@DatabaseField private String sponsor3;
	@DatabaseField private String eventCity;
	@DatabaseField private String eventWebsite;
	@DatabaseField private String labelSocial;
	@DatabaseField private String twitterTextPoster;
	@DatabaseField private String showBrowseByPresentationNumber;
	@DatabaseField private String labelBrowseByPresentationNumber;
	@DatabaseField private String showPosterFavs;
	@DatabaseField private String showDownloadedPosters;
	@DatabaseField private String labelPosterCrawler;
	/**
	 * Read as a flag by hasNotifications().
	 */
	@DatabaseField private String notifications;
	@DatabaseField private String posterAudio;
	@DatabaseField private String showAttendeeSpecialty;
	@DatabaseField private String slideAccessLevel;
	@DatabaseField private String termsConditionsTitle;
	/**
	 * Any text here makes requiresTermsConditionsSigned() true; the title and button fields do not
	 * affect that.
	 */
	@DatabaseField private String termsConditionsText;
	@DatabaseField private String termsConditionsButton;
	@DatabaseField private String frontMatterTitle;
	/**
	 * Any text here makes requiresFrontMatterSigned() true.
	 */
	@DatabaseField private String frontMatterText;
	@DatabaseField private String frontMatterButton;
	@DatabaseField private String posterAutoplaySecs;
	@DatabaseField private String posterLocationURL;
	@DatabaseField private String photoLocationURL;
	@DatabaseField private String showPosterCrawler;
	@DatabaseField private String twitterURL;
	@DatabaseField private String showPosterTimes;
	@DatabaseField private String updateProcessing;
	/**
	 * Comma-separated minutes, one per background task in the order documented on getUpdateTimer.
	 */
	@DatabaseField private String updateModes;
	@DatabaseField private String updatePayloadTypes;
	@DatabaseField private String updateTokens;
	@DatabaseField private String validationToken;
	@DatabaseField private String mapdata;
	/**
	 * Read by hasAppUsers(), which the app user download checks before anything else.
	 */
	@DatabaseField private String hasAppUsers;
	@DatabaseField private String showPosterBios;
	@DatabaseField private String showPosterPhotos;
	@DatabaseField private String showPosterSessions;
	@DatabaseField private String labelBrowseByPosterSession;
	@DatabaseField private String showPosterImages;
	@DatabaseField private String showPosterPresenters;
	/**
	 * The flag accessor keeps this spelling: supressSharing().
	 */
	@DatabaseField private String supressSharing;
	@DatabaseField private String suppressCamera;
	@DatabaseField private String calenderInstructions;
	/**
	 * Comma-separated key and label pairs, turned into an ordered map by getSpeakerFilterMap().
	 */
	@DatabaseField private String speakerFilters;
	/**
	 * Same pair format, read by getPosterPresenterFilterMap().
	 */
	@DatabaseField private String posterPresenterFilters;
	/**
	 * Same pair format, read by getAppUserFilterMap().
	 */
	@DatabaseField private String appUserFilters;
	@DatabaseField private String exhibitorColors;
	/**
	 * Read by suppressCalSync(), which is spelled differently from the field.
	 */
	@DatabaseField private String supressCalSync;
	/**
	 * Read as a flag by showPosterTracks().
	 */
	@DatabaseField private String posterTracks;
	/**
	 * The field and its flag method share this name; the Lombok getter getEnforceStrictSessions()
	 * returns the raw text.
	 */
	@DatabaseField private String enforceStrictSessions;
	@DatabaseField private String labels;
	@DatabaseField private String linkedInURL;
	@DatabaseField private String showBrowseByPosterPresenter;
	@DatabaseField private String slideFmt;
	@DatabaseField private String uto;
	@DatabaseField private String slideURL;
	@DatabaseField private String phoneExpoMap;
	@DatabaseField private String hideAppUserEmail;
	@DatabaseField private String incLearningObj;
	@DatabaseField private String incDisclo;
	@DatabaseField private String incAuthorList;
	@DatabaseField private String bcfo;
	@DatabaseField private String noSlideAccessMessage;
	@DatabaseField private String audioIntro;
	@DatabaseField private String instagramURL;
	@DatabaseField private String showPosterHN;
	@DatabaseField private String showBrowsebyTopic;
	@DatabaseField private String showBrowsebyDateTime;
	@DatabaseField private String posterSort;
	/**
	 * Read as a flag by hasTasks(); tasksText plays no part there.
	 */
	@DatabaseField private String tasks;
	@DatabaseField private String tasksText;
	@DatabaseField private String expoText;
	@DatabaseField private String expoMenu;
	@DatabaseField private String hideAppUserPhone;
	@DatabaseField private String exButtons;
	@DatabaseField private String hasSurveys;
	@DatabaseField private String posterZip;
	@DatabaseField private String presZip;
	@DatabaseField private String speakerZip;
	@DatabaseField private String exZip;
	@DatabaseField private String rateAppProps;
	@DatabaseField private String exFloorFont;
	@DatabaseField private String noExHub;
	@DatabaseField private String hermesUrl;
	@DatabaseField private String skipAudioAutoPlay;
	@DatabaseField private String hideUserEmailReq;
	@DatabaseField private String exFloorFontCo;
	@DatabaseField private String exFloorTextColor;
	@DatabaseField private String exContactButtons;
	@DatabaseField private String exMapLogoMode;
	@DatabaseField private String exMapNameMode;
	@DatabaseField private String exBrochureLabel;
	/**
	 * Read as a flag by hasAppUserImages().
	 */
	@DatabaseField private String appUserImageFlag;
	@DatabaseField private String customPresFields;
	@DatabaseField private String expoBrowseByImages;
	@DatabaseField private String iNetKa;
	@DatabaseField private String search;
	@DatabaseField private String exMaxRes;
	/**
	 * Read by hasWhosWho(), which treats the mode only as a yes/no flag.
	 */
	@DatabaseField private String whosWhoMode;
	@DatabaseField private String whosWhoURL;
	/**
	 * Same key and label pair format, read by getWhoFilterMap().
	 */
	@DatabaseField private String whosWhoFilters;
	@DatabaseField private String whosWhoLabel;
	@DatabaseField private String leaderboardURL;
	/**
	 * Stored in column navForegroundColor; the themed screens read it through getNavFgColor().
	 */
	@DatabaseField(columnName="navForegroundColor") private String navFgColor;
	/**
	 * Stored in column navBackgroundColor; the themed screens read it through getNavBgColor().
	 */
	@DatabaseField(columnName="navBackgroundColor") private String navBgColor;
	@DatabaseField private String homeScreenUrl;
	/**
	 * Kept as text; getHomeScreenVersion() turns it into an int.
	 */
	@DatabaseField private String homeScreenVersion;
	@DatabaseField private String menusJson;
	/**
	 * Stored in column audienceResponseSystem and read as a flag by hasAudienceResponseSystem().
	 */
	@DatabaseField(columnName="audienceResponseSystem") private String ars;
	@DatabaseField private String altHomeScreenUrl;
	@DatabaseField private String dev1HomeScreenUrl;
	@DatabaseField private String dev2HomeScreenUrl;
	/**
	 * Stored in column presenterSharingFlag.
	 */
	@DatabaseField(columnName="presenterSharingFlag") private String presSharingFlag;
	/**
	 * Stored in column presenterSharingUrl.
	 */
	@DatabaseField(columnName="presenterSharingUrl") private String presSharingUrl;
	@DatabaseField private String eventUrl;
	@DatabaseField private String appUserAccessLevels;
	@DatabaseField private String appUserAccessMessage;
	@DatabaseField private String speakerJson;
	@DatabaseField private String presenterJson;
	@DatabaseField private String whoJson;
	@DatabaseField private String faq;
	/**
	 * Parsed by getEventJson() on every call, including each call of hasSuperSessions().
	 */
	@DatabaseField private String eventJson;
	@DatabaseField private String appUserJson;
	@DatabaseField private String boothJson;
	@DatabaseField private String expoHubJson;
	/**
	 * Stored in column presentationNumberFormat.
	 */
	@DatabaseField(columnName="presentationNumberFormat") private String presNumberFormat;
	@DatabaseField private String byDaySorting;
	@DatabaseField private String sessionNumberFormat;
	/**
	 * Stored in column showPresentationAbstractBanner and read as a flag by
	 * showPresAbstractBanner().
	 */
	@DatabaseField(columnName="showPresentationAbstractBanner") private String showPresAbstractBanner;
	@DatabaseField private String killTraffic;
	/**
	 * Stored in column presJson.
	 */
	@DatabaseField(columnName="presJson") private String presentationJson;
	@DatabaseField private String arsUrl;
	@DatabaseField private String glanceRooms;
	/**
	 * Stored in column appUserDataZip; the app user download compares this name with the one it
	 * last stored and requests it.
	 */
	@DatabaseField(columnName="appUserDataZip") private String appUserZip;
	@DatabaseField private String attendeeZip;
	/**
	 * Read as a flag by suppressShareUrl(), not by a method named after the field.
	 */
	@DatabaseField private String suppressShareSlides;
	@DatabaseField private String hamburgerLabels;
	@DatabaseField private String hasDocumentData;
	@DatabaseField private String posterJson;
	@DatabaseField private String serverUrl;
	@DatabaseField private String accountUpdateUrl;
	@DatabaseField private String meetingPlannerPresentationSecondaryMenuJson;
	@DatabaseField private String meetingPlannerSpeakerSecondaryMenuJson;
	@DatabaseField private String meetingPlannerAppUserSecondaryMenuJson;
	/**
	 * Stored in column posterPresenterRole.
	 */
	@DatabaseField(columnName="posterPresenterRole") private String posterPresenterRoleLabel;
	/**
	 * Stored in column teamMemberBrowseLabel.
	 */
	@DatabaseField(columnName="teamMemberBrowseLabel") private String teamMemberBrowseByLabel;
	@DatabaseField private String teamMemberLabel;
	@DatabaseField private String meetingPlannerTeamMemberSecondaryMenuJson;
	@DatabaseField private String teamMemberZip;
	@DatabaseField private String questionImageTint;
	@DatabaseField private String glanceBuildCodeFilter;
	@DatabaseField private String timezone;
	/**
	 * JSON text parsed by getMissions() on every call.
	 */
	@DatabaseField private String missionJson;

	/** @return the home screen style; 2 and above is the tiled (brick wall) home screen */
	public int getHomeScreenVersion() {
		// Because this method takes the getter's name, Lombok generates no String getter for
		// homeScreenVersion, so callers always get an int.
		try {
			return Integer.parseInt(homeScreenVersion);
		} catch (NumberFormatException e) {
			// Null, empty or non-numeric text, including " 2" with a space, counts as version 1.
			return 1;
		}
	}

	/** @return the parsed event JSON (tasks, tutorial, presentation, poster and boost settings) */
	public EventJson getEventJson() {
		// Parsed anew on each call; callers that need several settings can keep the result.
		return EventJson.parse(eventJson);
	}

	/** @return the parsed mission JSON, or null when the event has no missions */
	public MissionJson getMissions() {
		// Null when missionJson has no text; Gson throws JsonSyntaxException on malformed JSON.
		return StringUtils.hasText(missionJson) ? new Gson().fromJson(missionJson, MissionJson.class) : null;
	}

	/**
	 * @param type the background task: 1 config/analytics, 2 presentations, 3 posters, 4 exhibitors, 5 attendees
	 * @return the refresh interval in milliseconds, from the comma separated minutes of the update modes
	 */
	public long getUpdateTimer(int type) {
		// Example: updateModes "15, 30,5" with type 2 picks " 30", which is trimmed to 30 minutes
		// and returned as 1,800,000 ms.
		String[] minutes = StringUtils.hasText(updateModes) ? updateModes.split(",") : new String[0];
		try {
			// The type is 1-based: type 0 indexes -1 and a type past the last entry indexes beyond
			// the end, and both land in the fallback.
			return TimeUnit.MINUTES.toMillis(Long.parseLong(minutes[type - 1].trim()));
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			// A missing updateModes, a missing or empty entry such as the middle one in "15,,5",
			// or non-numeric text all give 60 minutes, or 3,600,000 ms.
			return TimeUnit.MINUTES.toMillis(60);
		}
	}

	/**
	 * @param filters comma separated pairs of filter key and label
	 * @return the labels by filter key, in the given order
	 */
	private static Map<String, String> filterMap(String filters) {
		// A LinkedHashMap keeps the filters in the order the server sent them.
		Map<String, String> map = new LinkedHashMap<>();
		String[] parts = StringUtils.hasText(filters) ? filters.split(",") : new String[0];
		// Reads two parts at a time, so a trailing key without a label is dropped; a repeated key
		// keeps its first position but takes the later label. For example, "a,Alpha, b ,Beta,c"
		// gives {a=Alpha, b=Beta}.
		for (int i = 0; i + 1 < parts.length; i += 2) {
			map.put(parts[i].trim(), parts[i + 1].trim());
		}
		return map;
	}

	/**
	 * Each of these four getters builds a new map on each call, so changes to it are not stored
	 * back.
	 */
	public Map<String, String> getSpeakerFilterMap() { return filterMap(speakerFilters); }
	public Map<String, String> getPosterPresenterFilterMap() { return filterMap(posterPresenterFilters); }
	public Map<String, String> getWhoFilterMap() { return filterMap(whosWhoFilters); }
	public Map<String, String> getAppUserFilterMap() { return filterMap(appUserFilters); }

	/** @return whether the themed (version 2 and above) screens are used */
	public boolean hasNextGenVersion() { return getHomeScreenVersion() >= 2; }
	/**
	 * Parses eventJson again on each call through getEventJson().
	 */
	public boolean hasSuperSessions() { return getEventJson().getPresentationSettings().isSuperSessionsEnabled(); }
	/**
	 * Only the text matters; an empty title or button does not change the result.
	 */
	public boolean requiresTermsConditionsSigned() { return StringUtils.hasText(termsConditionsText); }
	public boolean requiresFrontMatterSigned() { return StringUtils.hasText(frontMatterText); }
	public boolean enforceStrictSessions() { return StringUtils.isYes(enforceStrictSessions); }
	public boolean hasAppUserImages() { return StringUtils.isYes(appUserImageFlag); }
	public boolean hasAudienceResponseSystem() { return StringUtils.isYes(ars); }
	public boolean hasSearchByDate() { return StringUtils.isYes(hasSearchByDate); }
	public boolean hasSocial() { return StringUtils.isYes(hasSocial); }
	public boolean hasWhosWho() { return StringUtils.isYes(whosWhoMode); }
	public boolean hideAppUserEmail() { return StringUtils.isYes(hideAppUserEmail); }
	public boolean hideAppUserPhone() { return StringUtils.isYes(hideAppUserPhone); }
	public boolean hideUserEmailReq() { return StringUtils.isYes(hideUserEmailReq); }
	public boolean showAudio() { return StringUtils.isYes(showAudio); }
	public boolean showAttendeeCity() { return StringUtils.isYes(showAttendeeCity); }
	public boolean showAttendeeCountry() { return StringUtils.isYes(showAttendeeCountry); }
	public boolean showAttendeeSpecialty() { return StringUtils.isYes(showAttendeeSpecialty); }
	public boolean showAttendeeState() { return StringUtils.isYes(showAttendeeState); }
	public boolean showBrowseByPosterPresenter() { return StringUtils.isYes(showBrowseByPosterPresenter); }
	public boolean showBrowseByPresentationNumber() { return StringUtils.isYes(showBrowseByPresentationNumber); }
	public boolean showCourses() { return StringUtils.isYes(showCourses); }
	public boolean showHappeningNow() { return StringUtils.isYes(showHappeningNow); }
	public boolean showPosterTimes() { return StringUtils.isYes(showPosterTimes); }
	public boolean showPresAbstractBanner() { return StringUtils.isYes(showPresAbstractBanner); }
	public boolean showThumbsPage() { return StringUtils.isYes(showThumbsPage); }
	public boolean showTracks() { return StringUtils.isYes(showTracks); }
	/**
	 * Reads suppressShareSlides, though the method name speaks of the share URL.
	 */
	public boolean suppressShareUrl() { return StringUtils.isYes(suppressShareSlides); }
	/**
	 * The app user download requires this flag before it compares zip names.
	 */
	public boolean hasAppUsers() { return StringUtils.isYes(hasAppUsers); }
	public boolean hasAttendees() { return StringUtils.isYes(hasAttendees); }
	public boolean hasDocumentData() { return StringUtils.isYes(hasDocumentData); }
	public boolean hasExhibitors() { return StringUtils.isYes(hasExhibitors); }
	public boolean hasNotifications() { return StringUtils.isYes(notifications); }
	public boolean hasPosters() { return StringUtils.isYes(hasPosters); }
	public boolean hasPresentationNumbers() { return StringUtils.isYes(hasPresentationNumbers); }
	public boolean hasPresentations() { return StringUtils.isYes(hasPresentations); }
	public boolean hasSurveys() { return StringUtils.isYes(hasSurveys); }
	public boolean hasTasks() { return StringUtils.isYes(tasks); }
	public boolean hideExLogos() { return StringUtils.isYes(hideExLogos); }
	public boolean killTraffic() { return StringUtils.isYes(killTraffic); }
	public boolean noExHub() { return StringUtils.isYes(noExHub); }
	public boolean showAttendeeOrg() { return StringUtils.isYes(showAttendeeOrg); }
	public boolean showBrowseByPosterDay() { return StringUtils.isYes(showBrowseByPosterDay); }
	public boolean showBrowseByPosterNumber() { return StringUtils.isYes(showBrowseByPosterNumber); }
	public boolean showBrowsebyDateTime() { return StringUtils.isYes(showBrowsebyDateTime); }
	public boolean showBrowsebyTopic() { return StringUtils.isYes(showBrowsebyTopic); }
	public boolean showDownloadedPosters() { return StringUtils.isYes(showDownloadedPosters); }
	public boolean showExBooths() { return StringUtils.isYes(showExBooths); }
	public boolean showExhibitorSendInfo() { return StringUtils.isYes(showExhibitorSendInfo); }
	public boolean showPosterFavs() { return StringUtils.isYes(showPosterFavs); }
	public boolean showPosterHN() { return StringUtils.isYes(showPosterHN); }
	public boolean showPosterPresenters() { return StringUtils.isYes(showPosterPresenters); }
	public boolean showPosterTracks() { return StringUtils.isYes(posterTracks); }
	public boolean showSessions() { return StringUtils.isYes(showSessions); }
	public boolean showSpeakerBios() { return StringUtils.isYes(showSpeakerBios); }
	public boolean showSpeakerPhotos() { return StringUtils.isYes(showSpeakerPhotos); }
	/**
	 * Reads the field spelled supressCalSync.
	 */
	public boolean suppressCalSync() { return StringUtils.isYes(supressCalSync); }
	public boolean suppressCamera() { return StringUtils.isYes(suppressCamera); }
	public boolean supressSharing() { return StringUtils.isYes(supressSharing); }
}
