/*
 * Decides whether and from where to fetch the event's attendee XML, supplies the parser that
 * stores it, and records completion. shouldDownload skips the fetch when the configured attendee
 * zip value equals the one saved after the last download; otherwise it follows hasAttendees.
 * getRequestKey uses the zip value directly when it has text, and otherwise builds the docking
 * URL. onDownloadComplete saves the values that the next shouldDownload reads.
 */
package com.velnevio.mydefaultpname.attendees;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads XML with list of attendees.
 */
public final class AttendeeDownloader extends ConferenceDownloader {
	
	/**
	 * The placeholders are filled in this order: server URL, account event ID, account ID and
	 * account access level.
	 */
	private String urlFormat = "%s/app/attendees/attendeeDocking2016-01.asp?EventID=%s&unixStamp=0&AccountID=%s&aal=%s&source=android";
	
	public AttendeeDownloader(ConferenceContext source) {
		super(source);
	}

	@Override
	public final boolean shouldDownload() {
		if (StringUtils.hasText(getAttendeeZip())) {
			String settingsZip = UserPrefs.getString("attendeeZip" + conferenceContext.getAccountDetails().getAppEventID());
			if (settingsZip.equals(getAttendeeZip())) {
				return false;
			}
		}
		
		return conferenceContext.getConfigInfo().hasAttendees();
	}

	@Override
	protected final String getRequestKey() {
		if (StringUtils.hasText(getAttendeeZip())) {
			return getAttendeeZip();
		} else {
			return String.format(this.urlFormat, getServerUrl(), getAccountEventId(), conferenceContext.getAccountDetails().getAccountID(), conferenceContext.getAccountDetails().getAccountAccessLevel());
		}
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new AttendeeXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}	
	
	private String getAttendeeZip() {
		return conferenceContext.getConfigInfo().getAttendeeZip();
	}
	
	@Override
	protected final void onDownloadComplete() {
		// The download flag is keyed by event ID. The zip value is stored under "attendeeZip" plus
		// the app event ID, the same key shouldDownload reads.
		UserPrefs.putStringWithSuffix("attendeesDownloaded", "1", conferenceContext.getEventId());
		if (StringUtils.hasText(getAttendeeZip())) {
			UserPrefs.putString("attendeeZip" + conferenceContext.getAccountDetails().getAppEventID(), getAttendeeZip());
		}
	}
}
