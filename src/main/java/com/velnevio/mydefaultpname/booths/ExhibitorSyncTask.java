/*
 * Fetches the exhibitor feed for a conference and hands it to a BoothXmlHandler. A download
 * happens only when the event's config has exhibitors and either gives no exhibitor zip value or
 * gives one different from the value saved under exhibitorZip plus the app event id. The request
 * key is that zip value when present, and otherwise a feed URL built from the account details.
 */
package com.velnevio.mydefaultpname.booths;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the exhibitor data.
 */
public final class ExhibitorSyncTask extends ConferenceDownloader {

	private String exhibitorUrlFormat = "%s/app/schedules/dockingEx2014-05.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android";

	public ExhibitorSyncTask(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	public boolean shouldDownload() {
		boolean download = false;
		
		if (conferenceContext.getConfigInfo().hasExhibitors()) {
			if (!StringUtils.hasText(getExhibitorZip())) {
				download = true;
			} else if (!UserPrefs.getString("exhibitorZip" + conferenceContext.getAccountDetails().getAppEventID()).equals(getExhibitorZip())) {
				download = true;
			}
		}
		
		return download;
	}

	@Override
	protected String getRequestKey() {
		if (StringUtils.hasText(getExhibitorZip())) {
			return getExhibitorZip();
		}
		
		// The URL is filled, in order, with server URL, event id, client id, account id and access
		// level.
		return String.format(exhibitorUrlFormat, getServerUrl(), getAccountEventId(), getAccountClientId(), conferenceContext.getAccountDetails().getAccountID(), conferenceContext.getAccountDetails().getAccountAccessLevel());
	}

	@Override
	protected DefaultHandler createHandler() {
		return new BoothXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	
	private String getExhibitorZip() {
		return conferenceContext.getConfigInfo().getExZip();
	}

	@Override
	protected void onDownloadComplete() {
		UserPrefs.putStringWithSuffix("exhibitorsDownloaded", "1", conferenceContext.getEventId());
		if (StringUtils.hasText(getExhibitorZip())) {
			// Saved only when the config gives a zip value, the same test shouldDownload applies.
			UserPrefs.putString("exhibitorZip" + conferenceContext.getAccountDetails().getAppEventID(), getExhibitorZip());
		}

	}

}
