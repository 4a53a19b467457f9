/*
 * Downloads the app user zip of the current event and parses it with AppUserXmlHandler. The zip
 * name from the event configuration is also the request key. After a completed download, that name
 * is stored in UserPrefs under "appUserZip" plus the event id. shouldDownload compares the stored
 * name with the configured one, so the same zip is not fetched twice for the same event.
 */
package com.velnevio.mydefaultpname.appusers;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloads the zipped XML with the app users of the event.
 */
public final class AppUserDownloader extends ConferenceDownloader {

	public AppUserDownloader(ConferenceContext source) {
		super(source);
	}

	@Override
	public final boolean shouldDownload() {
		// A download is needed only if the event has app users, the configured zip name has text,
		// and that name differs from the stored one; for example, stored "a.zip" and configured
		// "b.zip" gives true.
		return conferenceContext.getConfigInfo().hasAppUsers() && StringUtils.hasText(getAppUserZip())
				&& !UserPrefs.getString("appUserZip" + conferenceContext.getAccountDetails().getAppEventID()).equals(getAppUserZip());
	}

	@Override
	protected final String getRequestKey() {
		return getAppUserZip();
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new AppUserXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	private String getAppUserZip() {
		return conferenceContext.getConfigInfo().getAppUserZip();
	}

	@Override
	protected final void onDownloadComplete() {
		UserPrefs.putString("appUserZip" + conferenceContext.getAccountDetails().getAppEventID(), getAppUserZip());
	}
}
