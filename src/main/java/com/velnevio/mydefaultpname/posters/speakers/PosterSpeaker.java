/*
 * Wraps one PosterData row as a list row for a poster presenter, mapping its fields to display
 * getters and the ListableRow hooks. Reads go straight to the wrapped row; the only write paths
 * are setAddedToContacts and toggleBookmark. Toggling a bookmark changes the row in memory,
 * updates that column in the database through PosterSpeakerManager, and saves a SyncData record
 * before starting a sync, so the local change and the queued server update are made together.
 */
package com.velnevio.mydefaultpname.posters.speakers;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.util.ArrayList;

public final class PosterSpeaker implements ListableRow {

	protected PosterData posterData = null;
	protected ConferenceContext eventConfig = null;

	public PosterSpeaker(PosterData posterData, ConferenceContext eventConfig) {
		this.posterData = posterData;
		this.eventConfig = eventConfig;
	}
	
	public final PosterData getPosterData() {
		return this.posterData;
	}
	
	public final String getPresenterId() {
		return posterData.getHarvPresenterID();
	}
	
	public final String getLastname() {
		return posterData.getPosterPresenterLastname();
	}
	
	public final String getFirstName() {
		return posterData.getPosterPresenterFirstName();
	}

	public final String getPhotoFileName() {
		return posterData.getPresenterPhotoFileName();
	}

	/**
	 * Uses the row's own photo base URL when it has text, otherwise a fixed host; either way a
	 * slash and the photo file name are appended, e.g. base B and file a.jpg give B/a.jpg.
	 */
	public final String getPhotoUrl() {
		String photoUrl;
		if (StringUtils.hasText(posterData.getPhotoUrl()))
			photoUrl = posterData.getPhotoUrl() + "/" + posterData.getPresenterPhotoFileName();
		else
			photoUrl = "http://www.speaker-photos.example/Uploads/photos/" + posterData.getPresenterPhotoFileName();
		return photoUrl;
	}

	public final boolean hasPhoto() {
		return StringUtils.hasText(posterData.getPresenterPhotoFileName());
	}
	
	public final String getFullName() {
		return posterData.getPresenterFullName();
	}

	public final String getPosition() {
		return posterData.getPresenterPosition();
	}

	public final String getOrganization() {
		return posterData.getPresenterOrganization();
	}
	
	public final String getCityState() {
		return TextJoiner.joinNonEmpty(posterData.getPosterPresenterCity(), posterData.getPosterPresenterState());
	}

	public final String getCountry() {
		return posterData.getCountry();
	}

	public final String getBiography() {
		return posterData.getPresenterBiography();
	}

	public final String getName() {
		return posterData.getPosterPresenterName();
	}

	public final String getBookmarked() {
		return posterData.getSpeakerBookmarked();
	}
	
	public final boolean isAddedToContacts() {
		return StringUtils.isYes(posterData.getAddedToContacts());
	}
	
	public final void setAddedToContacts(String isAdded) {
		posterData.setAddedToContacts(isAdded);
	}
	
	public final String getCellPhone() {
		return posterData.getCellPhone();
	}

	public final String getUsername() {
		return posterData.getUsername();
	}

	public final String getHarvesterPid() {
		return posterData.getPosterHarvesterPID();
	}

	@Override
	public final String getTitle(int colNum) {
		// Only column 101 has a title, built as last name, comma, first name; e.g. Smith and Ann
		// give "Smith, Ann". Every other column returns null.
		switch (colNum) {
			case 101:
				return posterData.getPosterPresenterLastname() + ", " + posterData.getPosterPresenterFirstName();
			
			default:
				return null;
		}
	}

	
	@Override
	public final String getHeader(int colNum) {

		switch (colNum) {
			// Column 4 yields the first letter of the last name, e.g. "Smith" gives "S"; a null or
			// empty last name falls through to default and returns null.
			case 4:
				if (posterData.getPosterPresenterLastname()!= null && posterData.getPosterPresenterLastname().length() >0) {
					return posterData.getPosterPresenterLastname().substring(0, 1);
				}
			default:
				return null;
		}
	}

	@Override
	public final String getSubhead(int colNum) {
		return null;
	}
	
	
	@Override
	public final boolean hasSubhead(int colNum) {
		return false;
	}

	
	@Override
	public final String getFilesize() {
		return null;
	}

	
	@Override
	public final boolean hasFilesize() {
		return false;
	}

	
	@Override
	public final int getIconVisibility() {
		// The icon shows only when the event config enables poster presenters; GONE removes it
		// from the layout instead of leaving blank space.
		return EventScribeApplication.getConfigInfo().showPosterPresenters() ? View.VISIBLE : View.GONE;
	}

	
	@Override
	public final String getIconURL() {
		return getPhotoUrl();
	}
	
	
	@Override
	public final boolean hasIcon() {
		return true;
	}

	
	@Override
	public final boolean isClickable() {
		return true;
	}

	
	@Override
	public final boolean isBookmarked() {
		return StringUtils.isYes(this.posterData.getSpeakerBookmarked());
	}

	
	@Override
	public final boolean hasBookmark() {
		return true;
	}

	
	@Override
	public final void toggleBookmark(boolean newState) {
		PosterSpeakerManager fm = new PosterSpeakerManager(EventScribeApplication.getInstance(), eventConfig);
		// The flag is stored as "1" or "0", and the same string is sent as the last field of the
		// sync payload below.
		String yesOrNo = (newState) ? "1" : "0";
		this.posterData.setSpeakerBookmarked(yesOrNo);
		// updateBookmark writes only the bookmark column, matched on presenter ID.
		fm.updateBookmark(this);
		
		// Queue the change so it is synced with the server
		SyncDataDao sdh = new SyncDataDao(EventScribeApplication.getInstance(), eventConfig);
		SyncData sd = new SyncData();
		sd.setDataId(this.posterData.getHarvPresenterID());
		sd.setDataType("PosterSpeakerData");
		// Payload fields in order: app event ID, account ID, account key, presenter ID, time in
		// whole seconds, and the bookmark flag, joined by "@@@" into one string.
		ArrayList<String> postData = new ArrayList<String>();
		postData.add(eventConfig.getAccountDetails().getAppEventID());
		postData.add(eventConfig.getAccountDetails().getAccountID());
		postData.add(eventConfig.getAccountDetails().getAccountKey());

		postData.add(this.posterData.getHarvPresenterID());
		// Integer division truncates milliseconds to seconds, e.g. 12,345,678 ms becomes "12345".
		postData.add(System.currentTimeMillis()/1000 + "");
		postData.add(this.posterData.getSpeakerBookmarked());
		sd.setPostData(TextUtils.join("@@@", postData));

		// The record is saved before the sync starts, so the queued entry already exists when the
		// sync is launched with it.
		sdh.saveSyncData(sd);
		Navigator.startSync(EventScribeApplication.getInstance(), sd);
	}
	
	
	@Override
	public final boolean continuable() {
		return false;
	}

	
	@Override
	public final boolean hasTimestamp() {
		return false;
	}

	
	@Override
	public final String getTimestamp() {
		return null;
	}

}
