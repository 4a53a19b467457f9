/*
 * SAX handler that turns the news feed XML into NewsData objects and saves them when the root news
 * element closes. Each newsItem starts a fresh object stamped with the current event and client
 * ids. Closing child tags decode their Base64 text into fields, and text inside head supplies a
 * comma-separated list of ids to keep. When news closes, all items are upserted, and then this
 * event's stored rows outside that list are deleted.
 */
package com.velnevio.mydefaultpname.news;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;

import java.util.ArrayList;
import java.util.Arrays;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class NewsXmlHandler extends DatabaseXmlHandler {

	/**
	 * Finished items, collected in document order; a new list is created in startDocument.
	 */
	private ArrayList<NewsData> items = null;
	
	private boolean inItem = false;
	private NewsData currentNews = null;
	private boolean inHead = false;
	/**
	 * Comma-separated ids to keep, set from text inside head.
	 */
	private String keepIds = "";

	public NewsXmlHandler(Context context, ConferenceContext settings) {
		super(context, settings);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		buffer = new StringBuffer();
		items = new ArrayList<NewsData>();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {

		// The root news tag opens no state; newsItem and head only set flags and, for newsItem,
		// create the target object.
		if (!localName.equals("news")) {
			if (localName.equals("newsItem")) {
				inItem = true;
				currentNews = new NewsData();
				// The event and client ids come from the conference settings, not from the XML.
				currentNews.setAppEventID(settings.getEventId());
				currentNews.setAppClientID(settings.getClientId());
			} else if (localName.equals("head")) {
				inHead = true;
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {

		String output = buffer.toString();
		// The buffer is emptied at every end tag, so each element's text holds only characters
		// collected since the previous end tag.
		buffer.setLength(0);

		if (localName.equals("news")) {
			NewsDao dao = new NewsDao(context);
			// Upsert comes first, then the prune; a just-saved item whose id is missing from the
			// head list is deleted again.
			dao.createOrUpdate(items);
			// need to delete old news
			dao.deleteOldNews(settings.getEventId(), Arrays.asList(keepIds.split(",")));
		
		} else if (localName.equals("newsItem")) {
			inItem = false;
			items.add(currentNews);
			
		} else if (localName.equals("head")) {
			inHead = false;
			
		} else if (inItem) {
			if (localName.equals("id")) {
				// Each recognised field is Base64-decoded before it is set.
				currentNews.setId(AppHelper.decodeBase64(output));
			} else if (localName.equals("order")) {
				currentNews.setOrder(AppHelper.decodeBase64(output));
			} else if (localName.equals("iType")) {
				currentNews.setIType(AppHelper.decodeBase64(output));
			} else if (localName.equals("title")) {
				currentNews.setTitle(AppHelper.decodeBase64(output));
			} else if (localName.equals("text")) {
				currentNews.setText(AppHelper.decodeBase64(output));
			} else if (localName.equals("dateString")) {
				currentNews.setDateString(AppHelper.decodeBase64(output));
			} else if (localName.equals("uts")) {
				currentNews.setUts(AppHelper.decodeBase64(output));
			} else if (localName.equals("imageURL")) {
				currentNews.setImageUrl(AppHelper.decodeBase64(output));
			} else if (localName.equals("icons")) {
				currentNews.setIcons(AppHelper.decodeBase64(output));
			} else if (localName.equals("captions")) {
				currentNews.setCaptions(AppHelper.decodeBase64(output));
			} else if (localName.equals("exURL")) {
				currentNews.setExURL(AppHelper.decodeBase64(output));
			} else if (localName.equals("intURL")) {
				currentNews.setIntURL(AppHelper.decodeBase64(output));
			} else if (localName.equals("i")) {
				currentNews.setI(AppHelper.decodeBase64(output));
			} else if (localName.equals("c")) {
				currentNews.setC(AppHelper.decodeBase64(output));
			} else {
				// Unrecognised tags inside an item go to the base handler's reportAndSet with the
				// raw, undecoded text.
				reportAndSet(currentNews, localName, output);
			}
		} else if (inHead) {
			// Any tag closing inside head overwrites keepIds, so the last such element decides the
			// list.
			keepIds = AppHelper.decodeBase64(output);
		}
	}
}
