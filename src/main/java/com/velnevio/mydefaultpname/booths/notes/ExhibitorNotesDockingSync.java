/*
 * Configures a conference downloader that fetches an event's exhibitor notes. It runs only when
 * the event has exhibitors and getINetKa is not a yes value, and hands the XML response to
 * ExhibitorNotesXmlHandler for storing.
 */
package com.velnevio.mydefaultpname.booths.notes;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;

import org.xml.sax.helpers.DefaultHandler;

public final class ExhibitorNotesDockingSync extends ConferenceDownloader {

	public ExhibitorNotesDockingSync(ConferenceContext ctx) {
		super(ctx);
	}
	
	@Override
	public boolean shouldDownload() {
		return conferenceContext.getConfigInfo().hasExhibitors() 
				&& !StringUtils.isYes(conferenceContext.getConfigInfo().getINetKa())
				;
	}

	@Override
	protected String getRequestKey() {
		// The event ID comes from the base class's getAccountEventId and the account ID from the
		// conference context, while TimeStamp is always sent as "0" along with a fixed version
		// string.
		return String.format("%s/app/exhibitors/ExNotesDocking2013-01.asp?EventID=%s&AccountID=%s&TimeStamp=%s&version=%s&source=android",
				getServerUrl(),
				getAccountEventId(),
				conferenceContext.getAccountDetails().getAccountID(),
				"0",
				"a4e84704"
				);

	}

	@Override
	protected DefaultHandler createHandler() {
		return new ExhibitorNotesXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

}
