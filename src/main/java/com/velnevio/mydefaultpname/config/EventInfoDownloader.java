/*
 * Downloads event info for one conference. The request URL is built from the context's event,
 * client and account details, and the response is parsed with EventInfoSaxHandler. On completion
 * it records a per-event flag and rebuilds the context. A download is requested on every check.
 */
package com.velnevio.mydefaultpname.config;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class EventInfoDownloader extends ConferenceDownloader {

	private String urlFormat = "%s/app/events/EventInfo2016-04.asp?EventID=%s&ClientID=%s&AccountID=%s&aal=%s&source=android";

	public EventInfoDownloader(ConferenceContext context) {
		super(context);
	}

	@Override
	public final boolean shouldDownload() {
		return true;
	}

	@Override
	protected final String getRequestKey() {
		// Placeholders are filled in order: host, event ID, client ID, account ID, access level.
		// The context must carry account details for the last two.
		return  String.format(urlFormat, "https://www.conference-app.example", conferenceContext.getEventId(), conferenceContext.getClientId(),
				conferenceContext.getAccountDetails().getAccountID(), conferenceContext.getAccountDetails().getAccountAccessLevel());
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new EventInfoSaxHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	@Override
	protected final void onDownloadComplete() {
		// The event ID is used as the key suffix, so each event keeps its own downloaded marker.
		UserPrefs.putStringWithSuffix("eventInfoDownloaded", "1", conferenceContext.getEventId());
		// Replaces the context with a new one created from the same event ID, so anything read
		// after completion comes from a fresh create call.
		conferenceContext = ConferenceContext.create(conferenceContext.getEventId());
	}
}
