/*
 * Holds one poster's record as an ORMLite-mapped row whose columns are all strings, and derives
 * from it the file names and URLs of the poster image, its audio and the presenter photo. Image
 * paths are built from harvPID plus a quality code and joined to the poster location of a
 * ConfigInfo. The image cache, looked up by that URL string, decides whether a poster counts as
 * downloaded, gets fetched or gets deleted. Bookmarking writes "1" or "0" to the bookmarked field
 * and, when the poster image exists, starts a background fetch at the account's chosen quality.
 * Many fields can be reached through two getter or setter names that read or write the same field.
 * The two sync methods flatten account and poster values into one "@@@"-separated string.
 */
package com.velnevio.mydefaultpname.posters;

import android.os.Handler;
import android.text.TextUtils;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.interfaces.AlphaNumProvider;
import com.velnevio.mydefaultpname.interfaces.IPresenter;
import com.velnevio.mydefaultpname.interfaces.ThumbnailUrlProvider;
import com.velnevio.mydefaultpname.settings.SettingsInfo;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PosterData implements IPresenter, AlphaNumProvider, ThumbnailUrlProvider {
	/**
	 * Quality codes are placed verbatim in image file names just before "px", so changing a
	 * constant changes which cached or remote file every lookup names.
	 */
	public static final String SUPER_HIGH_QUALITY_POSTER = "3200";
	public static final String HIGH_QUALITY_POSTER = "2400";
	public static final String NORMAL_QUALITY_POSTER = "0800";

	/**
	 * Reads the same primary-key field as getPosterID, and setId writes the field that setPosterID
	 * also writes, so either name pair can be used interchangeably.
	 */
	public String getId() {
		return getPosterID();
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getChangeToken() {
		return getPosterChangeToken();
	}
	public void setChangeToken(String token) {
		this.changeToken = token;
	}

	/**
	 * True only when the exists column holds a value StringUtils.isYes accepts; toggleBookmark and
	 * calculateDownloadedFiles use it to decide whether a poster image should be fetched or
	 * counted at all.
	 */
	public boolean bmpExists() {
		return StringUtils.isYes(getPosterExists());
	}	

	private static final long serialVersionUID = -7759352633828511979L;

	@DatabaseField(columnName = "posterButtons")
	public String buttons = null;
	
	@DatabaseField(columnName = "topic")
	public String topic = null;

	/**
	 * ORMLite primary key; the same id is also the poster identifier placed in both sync strings.
	 */
	@DatabaseField(columnName = "posterID", id = true)
	private String id=null;

	/**
	 * With canBeNull = false, ORMLite rejects a row whose appEventID or appClientID is still null,
	 * so both must be set before the object is saved.
	 */
	@DatabaseField(canBeNull = false, columnName = "appEventID")
	private String appEventID=null;

	@DatabaseField(canBeNull = false, columnName = "appClientID")
	private String appClientID=null;

	@DatabaseField(columnName = "posterChangeToken")
	private String changeToken=null;

	@DatabaseField(columnName = "posterExists")
	private String exists=null;

	/**
	 * harvPID is the base name of every derived file: the poster images, the MOD image and the
	 * local or remote mp3.
	 */
	@DatabaseField(columnName = "posterHarvesterPID")
	private String harvPID=null;

	@DatabaseField(columnName = "posterTrack")
	private String track=null;

	@DatabaseField(columnName = "posterNumber")
	private String number=null;

	@DatabaseField(columnName = "posterNumberNumeric")
	private String numberNumeric=null;

	@DatabaseField(columnName = "posterDate")
	private String date=null;

	@DatabaseField(columnName = "posterStartTimeUNIX")
	private String startUNIX=null;
	
	@DatabaseField(columnName = "endUNIX")
	private String endUNIX=null;

	@DatabaseField(columnName = "posterStartTime")
	private String start=null;

	@DatabaseField(columnName = "posterEndTime")
	private String end=null;

	@DatabaseField(columnName = "posterTitle")
	private String title=null;

	@DatabaseField(columnName = "posterAbstract")
	private String posterAbstract=null;

	@DatabaseField(columnName = "posterKeywords")
	private String keywords=null;

	@DatabaseField(columnName = "posterPresenterName")
	private String name=null;

	@DatabaseField(columnName = "posterPresenterFirstName")
	private String firstName=null;

	@DatabaseField(columnName = "posterPresenterLastname")
	private String lastName=null;

	@DatabaseField(columnName = "posterPresenterPosition")
	private String position=null;

	@DatabaseField(columnName = "posterPresenterOrganization")
	private String org=null;

	@DatabaseField(columnName = "posterPresenterBiography")
	private String biography=null;

	@DatabaseField(columnName = "posterPresenterPhoto")
	private String photo=null;

	@DatabaseField(columnName = "posterAuthorList")
	private String authorList=null;

	@DatabaseField(columnName = "posterPresenterID")
	private String harvPresenterID=null;

	/**
	 * Holds "1" or "0" as text; the column default is "0", but an object built in code starts with
	 * null here until it is set or loaded from a row.
	 */
	@DatabaseField(columnName = "bookmarked", defaultValue = "0")
	private String bookmarked = null;

	@DatabaseField(columnName = "notes")
	private String notes = null;

	@DatabaseField(columnName = "posterTitleSorting")
	private String titleSorting = null;

	@DatabaseField(columnName = "posterSessionName")
	private String session = null;

	@DatabaseField(columnName = "posterHasAudio")
	private String audio = null;
	
	@DatabaseField(columnName = "posterPresenterCity")
	private String city = null;
	
	@DatabaseField(columnName = "posterPresenterState")
	private String state = null;

	@DatabaseField(columnName = "country")
	private String country = null;

	@DatabaseField(columnName = "synchStamp")
	private String synchStamp = null;

	@DatabaseField(columnName = "speakerBookmarked", defaultValue = "0")
	private String speakerBookmarked = null;

	@DatabaseField(columnName = "handout")
	private String handout = null;

	@DatabaseField(columnName = "addedToContacts", defaultValue = "0")
	private String addedToContacts = null;

	@DatabaseField(columnName = "photoUrl")
	private String photoUrl = null;

	@DatabaseField(columnName = "badges")
	private String badges = null;

	@DatabaseField(columnName = "cellPhone")
	private String cellPhone = null;

	@DatabaseField(columnName = "username")
	private String username = null;

	@DatabaseField(columnName = "room")
	private String room = null;
	
	@DatabaseField(columnName = "buildCodeFilter")
	private String buildCodeFilter = null;

	public String getPosterID() {
		return id;
	}
	public void setPosterID(String id) {
		this.id=id;
	}
	public String getPosterChangeToken() {
		return changeToken;
	}
	public void setPosterChangeToken(String changeToken) {
		this.changeToken=changeToken;
	}
	public String getPosterExists() {
		return exists;
	}
	public void setPosterExists(String posterExists) {
		this.exists=posterExists;
	}
	public String getPosterHarvesterPID() {
		return harvPID;
	}
	public void setPosterHarvesterPID(String harvesterProgramID) {
		this.harvPID=harvesterProgramID;
	}
	public String getPosterTrack() {
		return track;
	}
	public void setPosterTrack(String track) {
		this.track=track;
	}
	public String getPosterNumber() {
		return number;
	}
	public void setPosterNumber(String number) {
		this.number=number;
	}
	public String getPosterNumberNumeric() {
		return numberNumeric;
	}
	public void setPosterNumberNumeric(String numberNumeric) {
		this.numberNumeric=numberNumeric;
	}
	public String getPosterDate() {
		return date;
	}
	public void setPosterDate(String date) {
		this.date=date;
	}
	public String getPosterStartTimeUNIX() {
		return startUNIX;
	}
	public void setPosterStartTimeUNIX(String start) {
		this.startUNIX=start;
	}
	public String getPosterStartTime() {
		return start;
	}
	public void setPosterStartTime(String start) {
		this.start=start;
	}
	public String getPosterEndTime() {
		return end;
	}
	public void setPosterEndTime(String end) {
		this.end=end;
	}
	public String getPosterTitle() {
		return title;
	}
	public void setPosterTitle(String title) {
		this.title=title;
	}

	public String getPosterAbstract() {
		return posterAbstract;
	}

	public void setAbstract(String posterAbstract) {
		this.posterAbstract = posterAbstract;
	}

	public String getPosterKeywords() {
		return keywords;
	}
	public void setPosterKeywords(String keywords) {
		this.keywords=keywords;
	}
	public String getPosterPresenterName() {
		return name;
	}
	public void setPosterPresenterName(String name) {
		this.name = name;
	}
	public String getPosterPresenterFirstName() {
		return firstName;
	}
	public void setPosterPresenterFirstName(String firstName) {
		this.firstName=firstName;
	}
	public String getPosterPresenterLastname() {
		return lastName;
	}
	public void setPosterPresenterLastname(String lastName) {
		this.lastName=lastName;
	}
	public String getPosterPresenterPosition() {
		return position;
	}
	public void setPosterPresenterPosition(String position) {
		this.position=position;
	}
	public String getPosterPresenterOrganization() {
		return org;
	}
	public void setPosterPresenterOrganization(String organization) {
		this.org=organization;
	}
	public String getPosterPresenterBiography() {
		return biography;
	}
	public void setPosterPresenterBiography(String biography) {
		this.biography=biography;
	}
	public String getPosterPresenterPhoto() {
		return photo;
	}
	public void setPosterPresenterPhoto(String photo) {
		this.photo=photo;
	}
	public String getPosterAuthorList() {
		return authorList;
	}
	public void setPosterAuthorList(String list) {
		this.authorList=list;
	}
	
	@Override
	public String getThumbnailURL(String quality) {
		// Prefixes the configured poster location directly to the thumbnail filename; no separator
		// is added in this method.
		return EventScribeApplication.getConfigInfo().getPosterLocationURL() + this.getThumbnailFilename(quality);
	}

	/**
	 * Return the thumbnail filename for a particular quality
	 * @param quality - The quality of the thumbnail you want to download
	 * @return The filename of the thumbnail as a string
	 */
	public String getThumbnailFilename (String quality) {
		// With harvPID "P12" and quality "0800" this gives "P12-0800px.png"; a null harvPID is
		// formatted as "null", giving "null-0800px.png".
		return String.format( "%s-%spx.png", this.harvPID, quality );
	}

	/**
	 * Returns the full URL where the poster image of the given quality can be found,
	 * based on the poster location of the current config.
	 * @param quality - one of the poster quality constants defined in this class
	 * @return The full URL to the requested poster
	 */
	public String getFilenameURL(AccountDetails appAccount, SettingsInfo settings, String filenameOverride, String quality, boolean zipped) {
		// Builds the URL from the application-wide config's poster location, a "/" and getFilename
		// for the given quality; this string is what the cache checks and the loader below
		// receive.
		return EventScribeApplication.getConfigInfo().getPosterLocationURL() + "/" + getFilename(null, quality, false);
	}
	
	/**
	 * Same URL shape as the overload above, but the poster location is taken from the supplied
	 * config instead of the application-wide one.
	 */
	public String getFilenameURL(ConfigInfo config, String filenameOverride, String quality, boolean isExpired) {
		return config.getPosterLocationURL() + "/" + getFilename(null, quality, false);
	}

	public String getFilename(String filenameOverride, String quality, boolean isExpired) {
		// Uses the same pattern as getThumbnailFilename, so for the same harvPID and quality both
		// methods produce an identical name.
		return String.format( "%s-%spx.png", harvPID, quality );
	}

	/**
	 * Returns the filename of the MOD version of this poster.
	 * @return Filename of the MOD poster (String)
	 */
	public String getModFilename(String quality) {
		// For harvPID "P12" this produces "P12-MOD.png".
		return String.format( "%s-%s.png", this.getPosterHarvesterPID(),"MOD" );
	}

	public String getNumber() {
		return getPosterNumber();
	}

	public String getDate() {
		return getPosterDate();
	}

	public String getStartTimeUNIX() {
		return getPosterStartTimeUNIX();
	}

	public String getStartTime() {
		return getPosterStartTime();
	}

	public String getEndTime() {
		return getPosterEndTime();
	}

	/**
	 * Second accessor pair for harvPresenterID, the same field that getHarvPresenterID and
	 * setHarvPresenterID use.
	 */
	public String getPosterPresenterID() {
		return harvPresenterID;
	}

	public void setPosterPresenterID(String harvPresenterID) {
		this.harvPresenterID = harvPresenterID;
	}

	// cache and interface helper methods:

	/**
	 * Checks to see if the Poster is downloaded
	 * @param quality The quality of the image that it is checking 
	 * @return Whether or not the poster image is in the cache
	 */
	public boolean posterDownloaded(AccountDetails details, String quality){
		// Counts as downloaded when the cache returns a file for the URL built from the
		// application config; a null result means not cached.
		return ImageCache.getCachedFile(this.getFilenameURL(details, null, null, quality, false)) != null;
	}
	
	public boolean posterDownloaded(ConfigInfo config, String quality){
		return ImageCache.getCachedFile(this.getFilenameURL(config, null, quality, false)) != null;
	}

	
	public void downloadPoster(AccountDetails appAccount) {
		AppImageLoader loader = ImageLoaderFactory.getLoader(1);
		// new Handler() binds to the calling thread's Looper, so this method must be called on a
		// thread that has one, such as the main thread.
		ImageOptions options = new ImageOptions.ImageOptionsBuilder().setHandler(new Handler()).setCacheInMemory(true).setCacheOnDisk(true).build();
		
		// Uses the account's poster quality, with NORMAL_QUALITY_POSTER as the fallback, so the
		// URL checked and loaded below names a concrete quality.
		final String quality = StringUtils.defaultIfEmpty(appAccount.getPosterQuality(), PosterData.NORMAL_QUALITY_POSTER);
		
		// If the poster is already cached, don't initiate a download
		if(!loader.hasCachedFile(getFilenameURL(appAccount, null, null, quality, false))) {
			loader.loadImageWithOptions(getFilenameURL(appAccount, null, null, quality, false), options);
		} 
	}

	/**
	 * Flips the flag by value. Only an exact "0" counts as not bookmarked, so "0" becomes "1",
	 * while "1", null or any other text becomes "0".
	 */
	public void toggleBookmark(AccountDetails appAccount) {
		if("0".equals(getBookmarked())) {
			toggleBookmark(appAccount, true);
		} else {
			toggleBookmark(appAccount, false);
		}
	}
	
	/**
	 * Only the bookmarking branch can start a download; unbookmarking just sets "0" and leaves any
	 * cached image or mp3 in place.
	 */
	public void toggleBookmark(AccountDetails appAccount, boolean shouldBookmark) {
		if(shouldBookmark)  {
			setBookmarked("1");

			// if allows poster downloads, download poster in background.
			if(this.bmpExists()){
				this.downloadPoster(appAccount);
			}

		} else {
			setBookmarked("0");
		}
	}
	
	public String getPosterTitleSorting() {
		return titleSorting;
	}
	
	public void setPosterTitleSorting(String sorting) {
		titleSorting=sorting;
	}
	
	public String getPosterSessionName() {
		return session;
	}
	
	public void setPosterSessionName(String sessionName) {
		session=sessionName;
	}
	
	/**
	 * Audio counts as present only when the audio column holds a value StringUtils.isYes accepts;
	 * calculateDownloadedFiles relies on this before measuring the mp3.
	 */
	public boolean hasAudio() {
		return StringUtils.isYes(audio);
	}
	public String getPosterHasAudio() {
		return audio;
	}
	public void setPosterHasAudio(String hasAudio) {
		audio=hasAudio;
	}
	
	public String getPosterPresenterCity() {
		return this.city;
	}
	
	public void setPosterPresenterCity(String city) {
		this.city = city;
	}
	
	public String getPosterPresenterState() {
		return this.state;
	}
	
	public void setPosterPresenterState(String state) {
		this.state = state;
	}
	
	public String getPosterButtons() {
		return this.buttons;
	}
	
	public void setPosterButtons(String buttons) {
		this.buttons = buttons;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	/**
	 * Joins whichever of city and state have text. "Springfield" and "IL" give "Springfield, IL",
	 * one alone gives just that value, and neither gives an empty string, so the result is never
	 * null.
	 */
	public String getCityState() {
		String cityState = "";
		
		if (StringUtils.hasText(city) && StringUtils.hasText(state)) {
			cityState = city + ", " + state;
		} else if (StringUtils.hasText(city)) {
			cityState = city;
		} else if (StringUtils.hasText(state)) {
			cityState = state;
		}
		
		return cityState;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getHarvPresenterID() {
		return harvPresenterID;
	}

	public void setHarvPresenterID(String harvPresenterID) {
		this.harvPresenterID = harvPresenterID;
	}


	@Override
	public String getAlphaNum() {
		// Supplies the stored poster number text as this object's alphanumeric value for
		// AlphaNumProvider.
		return getPosterNumber();
	}

	public String getSynchStamp() {
		return synchStamp;
	}

	public void setSynchStamp(String synchStamp) {
		this.synchStamp = synchStamp;
	}

	public void setExists(String exists) {
		this.exists = exists;
	}

	public void setHarvPID(String harvPID) {
		this.harvPID = harvPID;
	}

	public void setTrack(String track) {
		this.track = track;
	}

	public void setNumberNumeric(String numberNumeric) {
		this.numberNumeric = numberNumeric;
	}

	public void setStartUNIX(String startUNIX) {
		this.startUNIX = startUNIX;
	}

	public void setStart(String start) {
		this.start = start;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFn(String fn) {
		this.firstName = fn;
	}

	public void setLn(String ln) {
		this.lastName = ln;
	}

	public void setPosition(String position) {
		this.position = position;
	}

	public void setOrg(String org) {
		this.org = org;
	}

	public void setBiography(String biography) {
		this.biography = biography;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public void setAuthorList(String authorList) {
		this.authorList = authorList;
	}

	public void setTitleSorting(String title) {
		// Unlike setPosterTitleSorting, which stores the value unchanged, this keeps only ASCII
		// letters, digits and spaces. For example, "Über-Test: 2" is stored as "berTest 2". A null
		// title throws NullPointerException.
		this.titleSorting = title.replaceAll("[^A-Za-z0-9 ]", "");
	}

	public void setSession(String sessionName) {
		this.session = sessionName;
	}

	public void setAudio(String hasAudio) {
		this.audio = hasAudio;
	}

	public void setNumber(String num) {
		this.number = num;
	}
	
	public void setDate(String date) {
		this.date = date;
	}

	public void setButtons(String buttons) {
		this.buttons = buttons;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getSpeakerBookmarked() {
		return speakerBookmarked;
	}

	public void setSpeakerBookmarked(String speakerBookmarked) {
		this.speakerBookmarked = speakerBookmarked;
	}

	public File getMp3() {
		// Audio lives in the app's internal files directory as harvPID followed by ".mp3";
		// getAudioUri builds the same path, and deleteDownloads removes the file returned here.
		return new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getPosterHarvesterPID() + ".mp3");
	}

	public boolean isMp3Downloaded() {
		return getMp3().exists();
	}

	/**
	 * Sums the bytes of the local mp3 and the cached poster image and stores the total in
	 * filesize. Each part counts only if its flag says the file should exist and it is found on
	 * disk; a 3000000-byte mp3 and a 500000-byte poster give 3500000.
	 */
	public void calculateDownloadedFiles(ConfigInfo config, String quality) {
		long total = 0;
		
		// Audio
		if(hasAudio() && isMp3Downloaded()) {
			total += getMp3().length();
		}

		// Poster
		if(bmpExists() && posterDownloaded(config, quality)) {
			File poster = ImageCache.getCachedFile(getFilenameURL(null, null, null, quality, false));
			// The cache result is checked for null and existence before length() is read, because
			// a null would throw and a missing file would report zero.
			if(poster != null && poster.exists()) {
				total += poster.length();
			}
		}

		// The total is recomputed from zero on each call and replaces the previous filesize rather
		// than adding to it.
		this.setFilesize(total);
	}

	public String getAudioUri(ConfigInfo config) {
		File downloadedAudio = new File(EventScribeApplication.getInstance().getFilesDir() + "/" + getPosterHarvesterPID() + ".mp3");
		
		if(downloadedAudio.exists()) {
			return "file://"+downloadedAudio.getAbsolutePath();
		} else {
			if(StringUtils.hasText(config.getPosterLocationURL())){
				return config.getPosterLocationURL() + "/" + getPosterHarvesterPID() + ".mp3";
			} else {
				return "http://audio-cdn.example/" + getPosterHarvesterPID() + ".mp3";
			}
		}
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * A handout counts as present only when the handout text passes StringUtils.hasText.
	 */
	public boolean hasHandout() {
		return StringUtils.hasText(getHandout());
	}
	
	public String getHandout() {
		return handout;
	}

	public void setHandout(String handout) {
		this.handout = handout;
	}

	public long getFilesize() {
		return filesize;
	}

	public void setFilesize(long filesize) {
		this.filesize = filesize;
	}
	/**
	 * Not annotated with DatabaseField, so this size lives only in memory and reads as 0 on an
	 * object freshly loaded from the database.
	 */
	private long filesize;

	/**
	 * Joins nine values in a fixed order: event, client and account IDs, poster id, account key,
	 * bookmark flag, first name, last name and email. TextUtils.join appends each element as an
	 * object, so a null element is written as the text "null".
	 */
	public String getSyncPostData(AccountDetails appAccount) {
		List<String> data = new ArrayList<String>();
		data.add(appAccount.getAppEventID());
		data.add(appAccount.getAppClientID());
		data.add(appAccount.getAccountID());
		data.add(id);
		data.add(appAccount.getAccountKey());
		data.add(bookmarked);
		data.add(appAccount.getAccountFirstName());
		data.add(appAccount.getAccountLastName());
		data.add(appAccount.getAccountEmail());
		return TextUtils.join("@@@", data);
	}

	/**
	 * Uses the same separator but a different order that ends with the poster id and notes. The
	 * string carries positions, not labels, so reordering entries changes what each slot holds.
	 */
	public String getSyncPostNotesData(AccountDetails appAccount) {
		List<String> data = new ArrayList<String>();
		data.add(appAccount.getAccountID());
		data.add(appAccount.getAccountFirstName());
		data.add(appAccount.getAccountLastName());
		data.add(appAccount.getAccountKey());
		data.add(appAccount.getAccountEmail());
		data.add(appAccount.getAppClientID());
		data.add(appAccount.getAppEventID());
		data.add(id);
		data.add(notes);
		return TextUtils.join("@@@", data);
	}
	
	/**
	 * Returns false if any existing file failed to delete; a file that does not exist counts as
	 * success.
	 */
	public boolean deleteDownloads(ConfigInfo config, String quality) {
		boolean result = true;
		
		File mp3 = this.getMp3();
		if(mp3 != null && mp3.exists()) {
			result = mp3.delete();
		}
		
		File poster = ImageCache.getCachedFile(this.getFilenameURL(config, null, quality, false));
		if(poster != null && poster.exists()) {
			// poster.delete() is evaluated before result, so the image is still removed even when
			// the mp3 deletion already failed.
			result = poster.delete() && result;
		}
		
		return result;
	}

	public String getAddedToContacts() {
		return addedToContacts;
	}

	public void setAddedToContacts(String addedToContacts) {
		this.addedToContacts = addedToContacts;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	/**
	 * Uses photoUrl as the base when it has text, so a base ending in "/img" and photo "a.jpg"
	 * give ".../img/a.jpg". Otherwise the photo file name is appended to a fixed default folder.
	 */
	public String getPresenterPhotoUri() {
		if(StringUtils.hasText(photoUrl)) {
			return photoUrl + "/" + photo;
		} else {
			return "http://www.speaker-photos.example/Uploads/photos/" + getPresenterPhotoFileName();
		}
	}

	public String getPresenterPhotoFileName() {
		return photo;
	}

	public String getPresenterFullName() {
		return getPosterPresenterName();
	}

	public String getPresenterPosition() {
		return getPosterPresenterPosition();
	}

	public String getPresenterOrganization() {
		return getPosterPresenterOrganization();
	}

	public String getPresenterBiography() {
		return getPosterPresenterBiography();
	}

	public String getBadges() {
		return badges;
	}

	public void setBadges(String badges) {
		this.badges = badges;
	}

	public String getCellPhone() {
		return cellPhone;
	}

	public void setCellPhone(String cellPhone) {
		this.cellPhone = cellPhone;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setRoom(String room) {
		this.room = room;
	}
	
	public String getRoom() {
		return this.room;
	}

	public String getBuildCodeFilter() {
		return buildCodeFilter;
	}

	public void setBuildCodeFilter(String buildCodeFilter) {
		this.buildCodeFilter = buildCodeFilter;
	}

	public String getEndUNIX() {
		return endUNIX;
	}

	public void setEndUNIX(String endUNIX) {
		this.endUNIX = endUNIX;
	}

	public String getTopic() {
		return topic;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

}
