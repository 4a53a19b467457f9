/*
 * Maps one database row per account and event through ORMLite annotations, and Lombok's @Data
 * generates the getters, setters, equals, hashCode and toString. Most fields take the name of
 * their column, but some have a different field name. The download flags are not columns; they are
 * read from UserPrefs together with this row's appEventID. getRoleTiles parses roleJson again on
 * each call, and copyUserData is the hand-written step that carries the device-side columns into a
 * fresh object.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.home.HomeScreenGrid;
import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * The logged in user's account for one event, as sent by the login, create account
 * and account update XML (the "Account..." elements fill the fields of the same name),
 * plus the choices the user made on this device.
 */
@Data
public class AccountDetails implements Serializable {
	/**
	 * Fixed so that serialized instances keep deserializing after compatible changes to the
	 * fields. Without it, Java would compute a value from the class shape, and any field change
	 * would alter it.
	 */
	private static final long serialVersionUID = 8021634559043287318L;

	/**
	 * ORMLite assigns this when the row is created, so a new object holds 0 until then.
	 * copyUserData does not copy it.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	/**
	 * These two columns are the ones EventScribeApplication matches against the loaded event and
	 * client ids to pick the current account.
	 */
	@DatabaseField(columnName="appEventID")	private String appEventID = null;
	@DatabaseField(columnName="appClientID")	private String appClientID = null;
	@DatabaseField(columnName="accountID")	private String accountID = null;
	@DatabaseField(columnName="accountEventID")	private String accountEventID = null;
	@DatabaseField(columnName="accountClientID")	private String accountClientID = null;
	@DatabaseField(columnName="accountKey")	private String accountKey = null;
	@DatabaseField(columnName="accountStatus")	private String accountStatus = null;
	@DatabaseField(columnName="accountFirstName")	private String accountFirstName = null;
	@DatabaseField(columnName="accountLastName")	private String accountLastName = null;
	@DatabaseField(columnName="accountEmail")	private String accountEmail = null;
	@DatabaseField(columnName="accountPosition")	private String accountPosition = null;
	@DatabaseField(columnName="accountOrganization")	private String accountOrganization = null;
	@DatabaseField(columnName="accountCity")	private String accountCity = null;
	@DatabaseField(columnName="accountState")	private String accountState = null;
	@DatabaseField(columnName="accountZip")	private String accountZip = null;
	@DatabaseField(columnName="accountCountry")	private String accountCountry = null;
	@DatabaseField(columnName="accountTelephoneOffice")	private String accountTelephoneOffice = null;
	@DatabaseField(columnName="accountTelephoneCell")	private String accountTelephoneCell = null;
	@DatabaseField(columnName="accountLoginsWebsite")	private String accountLoginsWebsite = null;
	@DatabaseField(columnName="accountLoginsApp")	private String accountLoginsApp = null;
	@DatabaseField(columnName="accountDateLastLoginWebsite")	private String accountDateLastLoginWebsite = null;
	@DatabaseField(columnName="accountDateLastLoginApp")	private String accountDateLastLoginApp = null;
	@DatabaseField(columnName="accountDateCreated")	private String accountDateCreated = null;
	@DatabaseField(columnName="accountAppPush")	private String accountAppPush = null;
	@DatabaseField(columnName="accountAppDataStorage")	private String accountAppDataStorage = null;
	@DatabaseField(columnName="accountAccessLevel")	private String accountAccessLevel = null;
	@DatabaseField(columnName="accountAttendeeFlag")	private String accountAttendeeFlag = null;
	@DatabaseField(columnName="accountShareFirstName")	private String accountShareFirstName = null;
	@DatabaseField(columnName="accountShareLastName")	private String accountShareLastName = null;
	@DatabaseField(columnName="accountSharePosition")	private String accountSharePosition = null;
	@DatabaseField(columnName="accountShareOrganization")	private String accountShareOrganization = null;
	@DatabaseField(columnName="accountShareCity")	private String accountShareCity = null;
	@DatabaseField(columnName="accountShareState")	private String accountShareState = null;
	@DatabaseField(columnName="accountShareCountry")	private String accountShareCountry = null;
	@DatabaseField(columnName="accountShareTelephoneCell")	private String accountShareTelephoneCell = null;
	@DatabaseField(columnName="accountShareTelephoneOffice")	private String accountShareTelephoneOffice = null;
	@DatabaseField(columnName="accountShareEmail")	private String accountShareEmail = null;
	@DatabaseField(columnName="accountSharePhoto")	private String accountSharePhoto = null;
	@DatabaseField(columnName="accountShareFlag")	private String accountShareFlag = null;
	@DatabaseField(columnName="accountShareDateUpdated")	private String accountShareDateUpdated = null;
	@DatabaseField(columnName="accountUCodesPDF")	private String accountUCodesPDF = null;
	@DatabaseField(columnName="accountUCodesMP3")	private String accountUCodesMP3 = null;
	@DatabaseField(columnName="accountQrCodeBlob")	private String accountQrCodeBlob = null;
	/**
	 * From here some column names differ from the field names: custom1 to custom10 belong to
	 * accountCustom1 to accountCustom10. A query through QueryParams must use the column name, not
	 * the field name.
	 */
	@DatabaseField(columnName="custom1")	private String accountCustom1 = null;
	@DatabaseField(columnName="custom2")	private String accountCustom2 = null;
	@DatabaseField(columnName="custom3")	private String accountCustom3 = null;
	@DatabaseField(columnName="custom4")	private String accountCustom4 = null;
	@DatabaseField(columnName="custom5")	private String accountCustom5 = null;
	@DatabaseField(columnName="custom6")	private String accountCustom6 = null;
	@DatabaseField(columnName="custom7")	private String accountCustom7 = null;
	@DatabaseField(columnName="custom8")	private String accountCustom8 = null;
	@DatabaseField(columnName="custom9")	private String accountCustom9 = null;
	@DatabaseField(columnName="custom10")	private String accountCustom10 = null;
	@DatabaseField(columnName="accountAssocID")	private String accountAssocID = null;
	@DatabaseField(columnName="accountRegID")	private String accountRegID = null;
	/**
	 * hasTeamMemberAccess compares this as a whole string, and it may be null.
	 */
	@DatabaseField(columnName="role")	private String role = null;
	/**
	 * getRoleTiles reads this. Nothing parsed from it is cached, so each call parses it again.
	 */
	@DatabaseField(columnName="roleJson")	private String roleJson = null;
	@DatabaseField(columnName="lockData")	private String lockData = null;
	/**
	 * biography, linkedIn, facebook, twitter, blog and organizationWebsite are the columns of
	 * accountBiography through accountWebsite. The accountShare columns below keep the same name
	 * for field and column.
	 */
	@DatabaseField(columnName="biography")	private String accountBiography = null;
	@DatabaseField(columnName="linkedIn")	private String accountLinkedIn = null;
	@DatabaseField(columnName="facebook")	private String accountFacebook = null;
	@DatabaseField(columnName="twitter")	private String accountTwitter = null;
	@DatabaseField(columnName="blog")	private String accountBlog = null;
	@DatabaseField(columnName="organizationWebsite")	private String accountWebsite = null;
	@DatabaseField(columnName="accountShareBiography")	private String accountShareBiography = null;
	@DatabaseField(columnName="accountShareLinkedIn")	private String accountShareLinkedIn = null;
	@DatabaseField(columnName="accountShareFacebook")	private String accountShareFacebook = null;
	@DatabaseField(columnName="accountShareTwitter")	private String accountShareTwitter = null;
	@DatabaseField(columnName="accountShareBlog")	private String accountShareBlog = null;
	@DatabaseField(columnName="accountShareWebsite")	private String accountShareWebsite = null;

	// Choices made on this device, kept across logins by copyUserData
	@DatabaseField(columnName="posterQuality")	private String posterQuality = null;
	/**
	 * Primitive booleans start as false in any new object, and posterQuality starts as null. That
	 * is why copyUserData must bring the stored values over.
	 */
	@DatabaseField(columnName="posterQualitySet")	private boolean posterQualitySet = false;
	@DatabaseField(columnName="privacySigned")	private boolean privacySigned = false;
	@DatabaseField(columnName="frontMatterSigned")	private boolean frontMatterSigned = false;
	@DatabaseField(columnName="accountShareOptionSet")	private boolean accountShareOptionSet = false;
	@DatabaseField(columnName="shareProfileEntered")	private boolean shareProfileEntered = false;
	@DatabaseField(columnName="shareProfilePosted")	private boolean shareProfilePosted = false;
	@DatabaseField(columnName="saveAudioFiles")	private boolean saveAudioFiles = false;
	@DatabaseField(columnName="autoPlayAudio")	private boolean autoPlayAudio = false;
	@DatabaseField(columnName="basicProfilePosted")	private boolean basicProfilePosted = false;

	/**
	 * Carries the choices made on this device over from the account of a previous login.
	 * @param target the newly parsed account
	 * @param source the account stored before
	 */
	public static void copyUserData(AccountDetails target, AccountDetails source) {
		// Exactly the ten device-side fields are assigned, and every server field of target keeps
		// its parsed value. Neither argument may be null. A new device-side column has to be added
		// here too, or target keeps its own value, false or null for a freshly made object.
		target.posterQuality = source.posterQuality;
		target.posterQualitySet = source.posterQualitySet;
		target.privacySigned = source.privacySigned;
		target.frontMatterSigned = source.frontMatterSigned;
		target.accountShareOptionSet = source.accountShareOptionSet;
		target.shareProfileEntered = source.shareProfileEntered;
		target.shareProfilePosted = source.shareProfilePosted;
		target.saveAudioFiles = source.saveAudioFiles;
		target.autoPlayAudio = source.autoPlayAudio;
		target.basicProfilePosted = source.basicProfilePosted;
	}

	// The downloaders of the event's data mark their last download in the user preferences
	private boolean isDownloaded(String key) {
		// The key is passed with this row's appEventID, so the result depends on both. A row whose
		// appEventID is null passes null as the second argument.
		return UserPrefs.hasKey(key, appEventID);
	}

	/**
	 * Each key string must match, character for character, the one its downloader writes, or the
	 * check never reports true.
	 */
	public boolean isEventInfoDownloaded() { return isDownloaded("eventInfoDownloaded"); }
	public boolean isPostersDownloaded() { return isDownloaded("posterZip"); }
	public boolean isAttendeesDownloaded() { return isDownloaded("attendeesDownloaded"); }
	public boolean isExhibitorsDownloaded() { return isDownloaded("exhibitorsDownloaded"); }
	public boolean isAppUserDownloaded() { return isDownloaded("appUserZip"); }
	public boolean isTasksDownloaded() { return isDownloaded("tasksDownloaded"); }
	public boolean isNewsDownloaded() { return isDownloaded("newsDownloaded"); }

	/** @return the tiles of this account's role (roleJson), shown before the tiles of the home screen */
	public List<HomeScreenWidget> getRoleTiles() {
		// Parsing is skipped when roleJson is null or has no text. If the parsed grid has a null
		// widget list, tiles is also null. Example: roleJson "" gives hasText false, so tiles is
		// null and the next line returns an empty list.
		List<HomeScreenWidget> tiles = StringUtils.hasText(roleJson) ? HomeScreenGrid.parse(roleJson).getWidgets() : null;
		// The empty list from Collections.emptyList is immutable, while a parsed list is returned
		// as is. A caller that adds tiles must copy the result first.
		return tiles == null ? Collections.<HomeScreenWidget>emptyList() : tiles;
	}

	/**
	 * @param roles the roles allowed to see the team members
	 * @return whether this account's role is one of them
	 */
	public boolean hasTeamMemberAccess(List<String> roles) {
		// contains uses equals, so the match is exact and case-sensitive: role "Admin" against a
		// list holding "admin" gives false. roles must not be null, and a null role matches only
		// when the list itself holds null.
		return roles.contains(role);
	}
}
