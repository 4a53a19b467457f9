/*
 * Defines how the presentations feed for a conference is fetched and parsed. The request is the
 * configured presentation zip address when one is set, otherwise a built docking URL, and
 * responses are parsed by a PresentationXmlHandler. After a download, the zip address is stored
 * per event in UserPrefs, and shouldDownload compares against it to skip a zip that was already
 * fetched.
 */
package com.velnevio.mydefaultpname.presentations;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class XmlPresentationZipTask extends ConferenceDownloader {
	
	public XmlPresentationZipTask(ConferenceContext conferenceContext) {
		super(conferenceContext);
	}

	@Override
	protected String getRequestKey() {
		// The configured zip address takes priority. The built URL carries the server, event and
		// client ids, config flags and account fields, with every config and account value passed
		// through encodeUrlParam.
		if (StringUtils.hasText(getPresentationZip())) {
			return getPresentationZip();
		} else {
			return String
			.format("%s/app/schedules/dockingPres2016-01.asp?EventID=%s&ClientID=%s"
					+ "&PLT=%s&UTO=%s&inclo=%s&incdisc=%s&incal=%s&bcfo=%s&nsam=%s&AccountID=%s&aal=%s&aucmp3=%s&source=android",
					getServerUrl(),
					getAccountEventId(),
					getAccountClientId(),
					"1",
					encodeUrlParam(conferenceContext.getConfigInfo().getUto()),
					encodeUrlParam(conferenceContext.getConfigInfo().getIncLearningObj()),
					encodeUrlParam(conferenceContext.getConfigInfo().getIncDisclo()),
					encodeUrlParam(conferenceContext.getConfigInfo().getIncAuthorList()),
					encodeUrlParam(conferenceContext.getConfigInfo().getBcfo()),
					encodeUrlParam(conferenceContext.getConfigInfo().getNoSlideAccessMessage()),
					encodeUrlParam(conferenceContext.getAccountDetails().getAccountID()),
					encodeUrlParam(conferenceContext.getAccountDetails().getAccountAccessLevel()),
					encodeUrlParam(conferenceContext.getAccountDetails().getAccountUCodesMP3())
					);
		}
	}

	@Override
	protected DefaultHandler createHandler() {
		return new PresentationXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}

	private String getPresentationZip() {
		return conferenceContext.getConfigInfo().getPresZip();
	}

	@Override
	public boolean shouldDownload() {
		// This parses as (zip set && stored equals zip) ? false : hasPresentations(). Example: a
		// stored zip equal to the config zip gives false, while a new zip or no zip falls back to
		// hasPresentations().
		return StringUtils.hasText(conferenceContext.getConfigInfo().getPresZip()) &&
			UserPrefs.getString("presentationZip" + conferenceContext.getAccountDetails().getAppEventID())
			.equals(getPresentationZip()) ? false : conferenceContext.getConfigInfo().hasPresentations();
	}
	
	@Override
	protected void onDownloadComplete() {
		if (StringUtils.hasText(getPresentationZip())) {
			UserPrefs.putString("presentationZip"
					+ conferenceContext.getAccountDetails().getAppEventID(), getPresentationZip());
		}
	}
}
