/*
 * Downloads the people XML for a conference and parses it with WhoDataXmlHandler. A per-event
 * preference remembers the last URL fetched, so shouldDownload skips the fetch until the
 * configured URL changes.
 */
package com.velnevio.mydefaultpname.whoswho;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class WhoSyncTask extends ConferenceDownloader {

	public WhoSyncTask(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	protected String getRequestKey() {
		return getWhosWhoUrl();
	}

	@Override
	protected DefaultHandler createHandler() {
		return new WhoDataXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	private String getWhosWhoUrl() {
		return this.conferenceContext.getConfigInfo().getWhosWhoURL();
	}
	
	@Override
	public boolean shouldDownload() {
		// Needs the mode flag on, a non-blank URL, and a URL different from the one stored under
		// this event's id.
		return StringUtils.isYes(conferenceContext.getConfigInfo().getWhosWhoMode())
				&& StringUtils.hasText(conferenceContext.getConfigInfo().getWhosWhoURL())
				&& !UserPrefs.getString("whosWhoZip" + conferenceContext.getAccountDetails().getAppEventID()).equals(getWhosWhoUrl());
	}
	
	@Override
	protected void onDownloadComplete() {
		// Stored only when the URL has text, so a blank URL never becomes the remembered one.
		if (StringUtils.hasText(getWhosWhoUrl())) {
			UserPrefs.putString("whosWhoZip" + conferenceContext.getAccountDetails().getAppEventID(),
					getWhosWhoUrl());
		}
	}
}
