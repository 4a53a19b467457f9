/*
 * Wraps a stored presenter record with its conference context for display, sharing and
 * bookmarking. Most getters delegate straight to PresenterData, and the ListableRow methods shape
 * it as a list row with a last-name initial header and an optional photo icon. toggleBookmark
 * reloads the row and writes the new flag through PresenterDao. createSyncable then saves a sync
 * record built by getSyncPostData and starts the sync, so the local change and the upload happen
 * together. Account details for the payload come from the shared ConferenceContext.
 */
package com.velnevio.mydefaultpname.presenters;

import android.text.TextUtils;
import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.ListableRow;
import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.sync.SyncData;
import com.velnevio.mydefaultpname.sync.SyncDataDao;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.TextJoiner;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Presenter implements ListableRow, Serializable {

	private static final long serialVersionUID = -4423050749615576528L;
	protected PresenterData presenterData = null;
	protected ConferenceContext conference = null;

	/**
	 * Leaves presenterData null. Every method that reads presenter fields throws
	 * NullPointerException while it stays null.
	 */
	public Presenter(ConferenceContext c) {
		conference = c;
	}

	public Presenter(PresenterData p, ConferenceContext c) {
		presenterData = p;
		conference = c;
	}

	/**
	 * Builds a new context from the event ID instead of taking an existing one.
	 */
	public Presenter(PresenterData pd, String eventId) {
		presenterData = pd;
		conference = ConferenceContext.create(eventId);
	}

	public ConferenceContext getConference() {
		return conference;
	}

	public PresenterData getPresenterData() {
		return presenterData;
	}

	public String getId() {
		return presenterData.getId();
	}

	public String getPresenterPhotoFileName() {
		return presenterData.getPhoto();
	}

	public String getPresenterFullName() {
		return presenterData.getFulln();
	}

	public String getPresenterPosition() {
		return presenterData.getPos();
	}

	public String getPresenterOrganization() {
		return presenterData.getOrg();
	}

	public String getCityState() {
		return TextJoiner.joinNonEmpty(presenterData.city, presenterData.state);
	}

	public String getCountry() {
		return presenterData.getCountry();
	}

	public String getPresenterBiography() {
		return presenterData.getBio();
	}

	public String getPresenterCredentials() {
		return presenterData.getCred();
	}

	/**
	 * Marks the presenter as bookmarked.
	 */
	public void bookmark() {
		// Changes only the in-memory record. Unlike toggleBookmark, it neither writes to the
		// database nor queues a sync.
		presenterData.setBookmarked("1");
	}

	/**
	 * The field order here is what the PresenterData upload receives: event ID, account ID,
	 * account key, presenter ID, Unix time in seconds, then the bookmark flag. For example, a
	 * clock of 12345678 ms puts "12345" in slot 4.
	 */
	public String getSyncPostData() {
		List<String> list = new ArrayList<String>();
		list.add(conference.getAccountDetails().getAppEventID());//0
		list.add(conference.getAccountDetails().getAccountID());//1
		list.add(conference.getAccountDetails().getAccountKey());//2
		list.add(getId());//3
		list.add(System.currentTimeMillis()/1000+"");//4
		list.add(presenterData.getBookmarked());//5

		final String postData = TextUtils.join("@@@", list);
		
		return postData;
	}

	/**
	 * Saves a PresenterData sync record keyed by the presenter ID and carrying getSyncPostData. It
	 * then passes that same record to Navigator.startSync.
	 */
	public void createSyncable() {
		SyncDataDao sDao = new SyncDataDao(EventScribeApplication.getInstance(),
				conference);

		SyncData syncData = new SyncData();
		syncData.setDataId(getId());
		syncData.setDataType("PresenterData");
		syncData.setPostData(getSyncPostData());
		sDao.saveSyncData(syncData);
		
		Navigator.startSync(EventScribeApplication.getInstance(),
				syncData);
	}

	@Override
	public String getHeader(final int section) {

		switch (section) {

		// Only section 2 has headers: the first letter of the last name, so "Lopez" files under
		// "L". A null or empty last name falls through to default and yields null.
		case 2: {

			String sortBy = presenterData.getLn();

			if (sortBy != null && sortBy.length() > 0) {

				return sortBy.substring(0, 1);
			}
		}

		default: {

			return null;
		}
		}

	}

	@Override
	public String getTitle(int section) {

		return presenterData.getFulln2();
	}

	@Override
	public String getSubhead(int section) {

		return null;
	}

	@Override
	public boolean hasSubhead(int section) {

		return false;
	}

	@Override
	public String getFilesize() {

		return null;
	}

	@Override
	public String getIconURL() {

		// A null or empty photo name still produces a URL, ending in "null" or the bare base path.
		// hasIcon is the check for a usable name.
		return "http://www.eventphotos.example/Uploads/presenters/photos/" + getPresenterPhotoFileName();
	}

	@Override
	public boolean hasIcon() {
		
		return StringUtils.hasText(getPresenterPhotoFileName());
	}

	@Override
	public boolean isClickable() {

		return true;
	}

	@Override
	public boolean isBookmarked() {
		return StringUtils.isYes(presenterData.getBookmarked());
	}

	public void setBookmarked(String stringifiedBoolean) {
		presenterData.setBookmarked(stringifiedBoolean);
	}

	@Override
	public boolean hasBookmark() {
		return true;
	}
	
	@Override
	public void toggleBookmark(boolean isChecked) {
		PresenterDao dao = new PresenterDao(EventScribeApplication.getInstance(), conference);

		String bookmark = isChecked ? "1" : "0";
		
		// Reloads the row before setting the flag, so the update writes current database values
		// for the other columns rather than whatever this object last held.
		dao.refresh(presenterData);
		presenterData.setBookmarked(bookmark);
		dao.update(presenterData);
		
		// Runs after the local write, so the sync payload carries the new flag.
		createSyncable();
	}

	public boolean deletable() {

		return false;

	}

	public boolean delete() {

		return false;
	}

	@Override
	public boolean continuable() {

		return false;
	}

	@Override
	public boolean hasTimestamp() {

		return false;
	}

	@Override
	public String getTimestamp() {

		return null;
	}

	@Override
	public boolean hasFilesize() {

		return false;
	}

	@Override
	public int getIconVisibility() {
		// INVISIBLE keeps the icon's space in the row when speaker photos are enabled. GONE
		// removes the space when they are not.
		return conference.getConfigInfo().showSpeakerPhotos() ? View.INVISIBLE : View.GONE;
	}

	public boolean hasSecondSubhead() {

		return false;
	}

	public String getSecondSubhead() {

		return null;
	}

	public String getAppEventID() {
		return presenterData.getAppEventID();
	}

	public String getTwitterHandle() {
		return presenterData.getTwithand();
	}

	public String getFacebookLink() {
		return presenterData.getFb();
	}
	
	public String getLinkedInLink() {
		return presenterData.getLin();
	}

	public String getSocialWebsite() {
		return presenterData.getWeb();
	}
	
	public String getSocialWebsite2() {
		return presenterData.getWeb2();
	}

	public String getBlog() {
		return presenterData.getBlog();
	}

	public String getTwitterLink() {
		return presenterData.getTwitter();
	}
	
	public String getInstagram() {
		return presenterData.getInst();
	}
	
	public String getPinterest() {
		return presenterData.getPint();
	}
	
	public String getYoutube() {
		return presenterData.getYoutube();
	}
	
	public String getGooglePlus() {
		return presenterData.getGplus();
	}

	public String getFirstName() {
		return presenterData.getFn();
	}

	public String getLastName() {
		return presenterData.getLn();
	}

	public boolean hasBeenAddedToContacts() {
		return StringUtils.isYes(presenterData.getAddedToContacts());
	}

	public String getCellPhone(String namePref, List<String> allSharedSpeakers) {
		// Gives the cellPhone value when namePref appears in allSharedSpeakers, and the
		// cellSharePhone value otherwise.
		if (allSharedSpeakers.contains(namePref)) {
			return presenterData.getCellPhone();
		} else {
			return presenterData.getCellSharePhone();
		}
	}
	
	public boolean hasLinkedIn() {
		return StringUtils.hasText(presenterData.getLin());
	}
	
	public void setAddedToContacts(String bool) {
		presenterData.setAddedToContacts(bool);
	}

	public boolean hasEmail() {
		return StringUtils.hasText(presenterData.getEmail());
	}

	public String getEmail() {
		return presenterData.getEmail();
	}

	public String getOfficePhone() {
		return null;
	}

	public String getHarvestId() {
		return presenterData.getHid();
	}

	public String getUsername() {
		return presenterData.getUsername();
	}
	
	public boolean isVip() {
		return presenterData.isVip();
	}

	public String getVipNotes() {
		return presenterData.getVipNotes();
	}
}
