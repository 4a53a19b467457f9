/*
 * Decides whether presenters need downloading and from where, then hands the response to
 * PresenterXmlHandler. A configured speaker zip takes priority: it serves as the request key, and
 * once the download completes it is stored in UserPrefs under "speakerZip" plus the event id, so
 * the same zip is not fetched again. Without a zip, the request key is built from
 * speakerUrlFormat.
 */
package com.velnevio.mydefaultpname.presenters;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

public final class PresenterSyncTask extends ConferenceDownloader
{
	private String speakerUrlFormat = "%s/app/schedules/Speaker2016-01.asp?EventID=%s&ClientID=%s&PLT=%s&"
		+ "UTO=%s&AccountID=%s&aal=%s&aucmp3=%s&source=android";
	
	public PresenterSyncTask(ConferenceContext eventSettings)
	{
		super(eventSettings);
	}

	@Override
	public boolean shouldDownload()
	{
		// Example: zip "A" with "A" stored returns false. With "B" stored, or with no zip at all,
		// the result falls to the presentations check.
		if (StringUtils.hasText(getSpeakerZip()))
		{
			String storedSpeakerZip = UserPrefs.getString("speakerZip"
				+ conferenceContext.getAccountDetails().getAppEventID());
			
			if (storedSpeakerZip.equals(getSpeakerZip()))
			{
				return false;
			}
		}
		// Without presentations in the config, nothing is downloaded.
		return conferenceContext.getConfigInfo().hasPresentations();
	}

	@Override
	protected String getRequestKey()
	{
		if (StringUtils.hasText(getSpeakerZip()))
			return getSpeakerZip();
		
		// Fills speakerUrlFormat in order: server, event id, client id, the literal "1", then the
		// encoded UTO, account id, access level and MP3 codes.
		return String.format(speakerUrlFormat, 
			getServerUrl(), 
			getAccountEventId(), 
			getAccountClientId(),
			"1", 
			encodeUrlParam(conferenceContext.getConfigInfo().getUto()), 
			encodeUrlParam(conferenceContext.getAccountDetails().getAccountID()), 
			encodeUrlParam(conferenceContext.getAccountDetails().getAccountAccessLevel()), 
			encodeUrlParam(conferenceContext.getAccountDetails().getAccountUCodesMP3()));
	}

	@Override
	protected DefaultHandler createHandler()
	{
		return new PresenterXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	
	private String getSpeakerZip()
	{
		return conferenceContext.getConfigInfo().getSpeakerZip();
	}

	@Override
	protected void onDownloadComplete()
	{
		// Stores only when a zip was configured; the formatted-URL path records nothing.
		if (StringUtils.hasText(getSpeakerZip()))
		{
			UserPrefs.putString("speakerZip"
				+ conferenceContext.getAccountDetails().getAppEventID(), 
				getSpeakerZip());
		}
	}
}
