/*
 * Builds the request URL for an event's news feed, parses the XML reply with the news handler, and
 * records the download in user preferences. The request carries a UTS value taken from this
 * event's stored news with the largest uts, so the server is told how current the device is.
 */
package com.velnevio.mydefaultpname.news;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import java.util.List;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Downloader which obtains the conference's news items
 * and stores them on the device.
 */
public final class NewsFeedRequest extends ConferenceDownloader {
	public NewsFeedRequest(ConferenceContext context) {
		super(context);
	}
	@Override
	public boolean shouldDownload() {
		// Returns true unconditionally, so this feed is fetched whenever the downloader is asked,
		// whatever earlier downloads did.
		return true;
	}
	@Override
	protected String getRequestKey() {
		String AccountID = conferenceContext.getAccountDetails().getAccountID();
		String clientID = getAccountClientId();
		String eventID = getAccountEventId();

		// Stays "0" when the event has no stored news yet.
		String UTS = "0";
		NewsDao dao = new NewsDao(EventScribeApplication.getInstance());
		QueryParams params = new QueryParams();
		params.addEquals("appEventID", conferenceContext.getEventId());
		// Descending uts order with a limit of 1 yields only the row with the top uts; for
		// example, stored values 100 and 250 send UTS=250.
		params.setRawOrderBy("uts desc");
		params.setLimit(1);
		
		List<NewsData> news = dao.queryList(params);
		if (news.size() > 0) {
			UTS = news.get(0).getUts();
		}

		return String.format(
				"%s/app/news/news2017-01.asp?eventID=%s&clientID=%s&AccountID=%s&UTS=%s&source=android",
				getServerUrl(), eventID, clientID, AccountID, UTS
				);
	}
	@Override
	protected DefaultHandler createHandler() {
		return new NewsXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	@Override
	protected void onDownloadComplete() {
		// Stores "1" under a key suffixed with the event id, so each event keeps its own
		// downloaded flag.
		UserPrefs.putStringWithSuffix("newsDownloaded", "1", conferenceContext.getEventId());
	}
}
