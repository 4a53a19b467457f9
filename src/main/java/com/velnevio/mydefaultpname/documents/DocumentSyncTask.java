/*
 * Conference download step for documents. It builds the request from the server URL plus the event
 * and client IDs, parses the XML reply with DocumentXmlHandler, and is skipped when the event
 * config reports no document data.
 */
package com.velnevio.mydefaultpname.documents;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class DocumentSyncTask extends ConferenceDownloader {
	
	public DocumentSyncTask(final ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	protected final String getRequestKey() {
		return String.format("%s/app/documents/dockingDocuments2016-01.asp?EventID=%s&ClientID=%s&source=android",
				getServerUrl(), conferenceContext.getEventId(), conferenceContext.getClientId());
	}

	@Override
	protected final DefaultHandler createHandler() {
		return new DocumentXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	
	@Override
	public final boolean shouldDownload() {
		return conferenceContext.getConfigInfo().hasDocumentData();
	}
	
}
