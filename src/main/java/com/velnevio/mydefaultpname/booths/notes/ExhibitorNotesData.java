/*
 * Stores one account's notes for a booth as an OrmLite row keyed by notesID, and derives from its
 * ids the name and paths of the booth's audio file. The same file name builds both a path on the
 * device, under a folder the caller passes, and a remote URL under notesAudioLocation.
 * getSyncPostData flattens the account and the note into the text queued for server sync.
 */
package com.velnevio.mydefaultpname.booths.notes;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExhibitorNotesData implements Serializable {
	/**
	 * Fixed so Java serialization of this class keeps matching across builds.
	 */
	private static final long serialVersionUID = -3896835344107963092L;

	/**
	 * Client, event, company and booth ids fill the four slots; for example c1, e1, co and b give
	 * c1-e1-co-b.m4a, so each booth has one audio file per client and event, and a new recording
	 * reuses that name.
	 */
	public static final String SAVED_AUDIO_FILENAME = "%s-%s-%s-%s.m4a";
	//Primary Key
	@DatabaseField(columnName="notesID", id=true) private String notesID = null;
	
	//Where it belongs (important stuff)
	@DatabaseField(canBeNull=false, columnName="appEventID") private String appEventID = null;
	/**
	 * Both owner columns are required at insert time.
	 */
	@DatabaseField(canBeNull=false, columnName="appClientID") private String appClientID = null;
	
	//UNIX version of the date/time added
	@DatabaseField(columnName="notesUNIXstamp") private String notesUNIXstamp = null;
	//What event is associated with this note and which client
	@DatabaseField(columnName="notesEventID") private String notesEventID = null;
	@DatabaseField(columnName="notesClientID") private String notesClientID = null;
	
	//What account and company is associated with this note
	@DatabaseField(columnName="notesAccountID") private String notesAccountID = null;
	@DatabaseField(columnName="notesBoothID") private String notesBoothID = null;
	@DatabaseField(columnName="notesCompanyID") private String notesCompanyID = null;
	//The plain text for the notes
	@DatabaseField(columnName="notesText") private String notesText = null;
	//Audio file data
	@DatabaseField(columnName="notesAudioFileName") private String notesAudioFileName = null;
	@DatabaseField(columnName="notesAudioSize") private String notesAudioSize = null;
	@DatabaseField(columnName="notesAudioLocation") private String notesAudioLocation = null;
	
	
	public String getNotesID() {
		return notesID;
	}
	public void setNotesID(String notesID) {
		this.notesID = notesID;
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
	public String getNotesUNIXstamp() {
		return notesUNIXstamp;
	}
	public void setNotesUNIXstamp(String notesUNIXstamp) {
		this.notesUNIXstamp = notesUNIXstamp;
	}
	public String getNotesEventID() {
		return notesEventID;
	}
	public void setNotesEventID(String notesEventID) {
		this.notesEventID = notesEventID;
	}
	public String getNotesClientID() {
		return notesClientID;
	}
	public void setNotesClientID(String notesClientID) {
		this.notesClientID = notesClientID;
	}
	public String getNotesAccountID() {
		return notesAccountID;
	}
	public void setNotesAccountID(String notesAccountID) {
		this.notesAccountID = notesAccountID;
	}
	public String getNotesBoothID() {
		return notesBoothID;
	}
	public void setNotesBoothID(String notesBoothID) {
		this.notesBoothID = notesBoothID;
	}
	public String getNotesCompanyID() {
		return notesCompanyID;
	}
	public void setNotesCompanyID(String notesCompanyID) {
		this.notesCompanyID = notesCompanyID;
	}
	public String getNotesText() {
		return notesText;
	}
	public void setNotesText(String notesText) {
		this.notesText = notesText;
	}
	public String getNotesAudioFileName() {
		return notesAudioFileName;
	}
	public void setNotesAudioFileName(String notesAudioFileName) {
		this.notesAudioFileName = notesAudioFileName;
	}
	public String getNotesAudioSize() {
		return notesAudioSize;
	}
	public void setNotesAudioSize(String notesAudioSize) {
		this.notesAudioSize = notesAudioSize;
	}
	public String getNotesAudioLocation() {
		return notesAudioLocation;
	}
	public void setNotesAudioLocation(String notesAudioLocation) {
		this.notesAudioLocation = notesAudioLocation;
	}
	
	/**
	 * Joins notesAudioLocation and the file name with one slash: /audio/ and /audio both give
	 * /audio/c1-e1-co-b.m4a.
	 */
	public String getAudioFileURL() {
		if (getNotesAudioLocation().endsWith("/")) {
			return getNotesAudioLocation() + getAudioFilename();
		} else {
			return getNotesAudioLocation() + "/" + getAudioFilename();
		}
	}
	
	public String getAudioFilename() {
		return String.format(SAVED_AUDIO_FILENAME, getAppClientID(), getAppEventID(), getNotesCompanyID(), getNotesBoothID());
	}
	
	
	/**
	 * When the file exists this returns its local path; otherwise it returns where the file would
	 * be, which the recorder uses as its output path, e.g. /files gives /files/c1-e1-co-b.m4a.
	 */
	public String getAudioURI(String saveFolder) {
		if (hasAudio(saveFolder)) {
			String localUri = getFileAudioURI(saveFolder);
			return localUri != null ? localUri : getAudioFileURL();
		} else {
			return saveFolder + "/" + getAudioFilename();
		}

	}
	
	/**
	 * True when the audio file exists under saveFolder; getFileAudioURI also marks it readable as
	 * a side effect.
	 */
	public boolean hasAudio(String saveFolder) {
		return StringUtils.hasText(getFileAudioURI(saveFolder)) || StringUtils.hasText(getFileAudioURI(saveFolder));
	}
	
	public String getFileAudioURI(String saveFolder) {
		File audioFile = new File(saveFolder + "/" + getAudioFilename());
		if (audioFile.exists()) {
			// Makes the file readable by every user, not only the owner, before handing out its
			// path.
			audioFile.setReadable(true, false);
			return audioFile.getAbsolutePath();
		}
		// Null means no file, which hasAudio reads as no audio.
		return null;
	}
	
	
	
	/**
	 * Joins ten values with @@@ in a fixed order: account id, first and last name, key, email, the
	 * account's client and event ids, then booth id, company id and note text; the client and
	 * event ids here come from the account, not from the note.
	 */
	public String getSyncPostData(AccountDetails accountDetails) {
		List<String> syncDataList = new ArrayList<String>();
		syncDataList.add(accountDetails.getAccountID());
		syncDataList.add(accountDetails.getAccountFirstName());
		syncDataList.add(accountDetails.getAccountLastName());
		syncDataList.add(accountDetails.getAccountKey());
		syncDataList.add(accountDetails.getAccountEmail());
		syncDataList.add(accountDetails.getAppClientID());
		syncDataList.add(accountDetails.getAppEventID());
		syncDataList.add(getNotesBoothID());
		syncDataList.add(getNotesCompanyID());
		syncDataList.add(getNotesText());

		return TextUtils.join("@@@", syncDataList);
	}
	
}
