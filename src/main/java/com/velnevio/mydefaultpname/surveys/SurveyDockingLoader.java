/*
 * Conference download step for surveys. It runs only when the event config reports surveys,
 * requests the survey docking URL for the current event, client and account, and parses the reply
 * with SurveyXmlHandler, which also saves the results.
 */
package com.velnevio.mydefaultpname.surveys;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;

import org.xml.sax.helpers.DefaultHandler;

public final class SurveyDockingLoader extends ConferenceDownloader {

	public SurveyDockingLoader(
			ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	public final boolean shouldDownload() {
		return conferenceContext.getConfigInfo().hasSurveys();
	}
	
	@Override
	protected final String getRequestKey() {
		
		// aal carries the account's access level; source is fixed to android.
		return String.format("%s/app/surveys/surveyDocking2014-01.asp?eventID=%s&clientID=%s&AccountID=%s&aal=%s&source=android", 
				getServerUrl(),
				getAccountEventId(),
				getAccountClientId(),
				conferenceContext.getAccountDetails().getAccountID(),
				conferenceContext.getAccountDetails().getAccountAccessLevel());

	}

	@Override
	protected final DefaultHandler createHandler() {
		return new SurveyXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

}
