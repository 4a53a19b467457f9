/*
 * Downloads the poster feed for a conference and parses it with PosterXmlHandler. The request is
 * the config's poster zip when one is set, otherwise a URL built from the server and the event,
 * client and account values. A download is skipped when the poster zip equals the one saved in
 * UserPrefs for this event. After a download the zip is saved there, so the same zip is fetched
 * once per event.
 */
package com.velnevio.mydefaultpname.posters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class PosterZipSyncTask extends
		ConferenceDownloader {
	/**
	 * Has seven placeholders, filled in getRequestKey in order: server URL, app event id, poster
	 * event id, poster client id, platform "1", account id and access level.
	 */
	private String urlFormat = "%s/app/posters/posterDocking2017-01.asp?AppEventID=%s&EventID=%s&ClientID=%s&PLT=%s&AccountID=%s&aal=%s&source=android";
	
	public PosterZipSyncTask(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}
	
	@Override
	protected final String getRequestKey() {
		String result;
		
		if (StringUtils.hasText(getPosterZip())) {
			result = getPosterZip();
		} else {
			result = String.format(urlFormat, getServerUrl(), conferenceContext.getEventId(),
					conferenceContext.getConfigInfo().getPosterEventId(),
					conferenceContext.getConfigInfo().getPosterClientId(), "1",
					conferenceContext.getAccountDetails().getAccountID(),
					conferenceContext.getAccountDetails().getAccountAccessLevel());
		}
		
		return result;
	}

	@Override
	protected final DefaultHandler createHandler() {
			return new PosterXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	@Override
	public final boolean shouldDownload() {
		boolean result;
		
		if (StringUtils.hasText(getPosterZip())
				&& UserPrefs.getString("posterZip" + conferenceContext.getAccountDetails().getAppEventID()).equals(getPosterZip())) {
			// The stored zip is already the current one
			result = false;
		} else {
			// With no poster zip, or with a zip that differs from the stored one, the decision
			// rests only on whether the config has posters.
			result = conferenceContext.getConfigInfo().hasPosters();
		}
		
		return result;
	}
	
	private String getPosterZip() {
		return conferenceContext.getConfigInfo().getPosterZip();
	}

	@Override
	protected final void onDownloadComplete() {
		if (StringUtils.hasText(getPosterZip())) {
			UserPrefs.putString("posterZip" + conferenceContext.getAccountDetails().getAppEventID(), getPosterZip());
		}
	}
}
