/*
 * Configures the conference downloader for messages. It downloads only when the conference config
 * reports notifications. The request URL tells the server the latest stored message id for the
 * event, and the response is parsed by a MessageXmlHandler built for the same conference.
 */
package com.velnevio.mydefaultpname.messages;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.dao.QueryParams;

import org.xml.sax.helpers.DefaultHandler;

public final class MessageSyncTask extends ConferenceDownloader {
	
	public MessageSyncTask(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}
	
	@Override
	public final boolean shouldDownload() {
		return conferenceContext.getConfigInfo().hasNotifications();
	}

	@Override
	protected final String getRequestKey() {
		final MessageDao messageDao = new MessageDao(
				EventScribeApplication.getInstance());
		final QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		params.setRawOrderBy("id desc");
		final MessageData m = messageDao.queryFirst(params);
		// The first row sorted by id descending supplies the id, and "-1" is sent when the event
		// has no stored messages.
		final String id;
		if (m != null) {
			id = m.getId();
		} else {
			id = "-1";
		}
		
		// MessageSynchTime is the current time in whole seconds, so 1234567 ms becomes 1234.
		return String.format("%s/app/messages/messages2014-01.asp?EventID=%s&AccountID=%s&MessageSynchTime=%s&MessageID=%s&source=android",
				getServerUrl(), conferenceContext.getAccountDetails().getAccountEventID(), conferenceContext.getAccountDetails().getAccountID(), System.currentTimeMillis() / 1000L, id);
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new MessageXmlHandler(
				EventScribeApplication.getInstance(), conferenceContext);
	}	
}
