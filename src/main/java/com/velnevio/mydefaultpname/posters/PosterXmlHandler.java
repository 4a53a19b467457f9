/*
 * Turns the poster feed into PosterData rows for one event. Each posterData element starts a fresh
 * PosterData, its child elements fill fields from their base64-decoded text, and the closing
 * posterData tag adds it to posters. When eventInformation closes, the whole list is saved in one
 * ORMLite batch through PosterSaveTask, which reads dao, posters and the inherited settings
 * directly. startDocument has to run first, because it creates dao and the list.
 */
package com.velnevio.mydefaultpname.posters;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.crashlytics.android.Crashlytics;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class PosterXmlHandler extends DatabaseXmlHandler {
	/**
	 * True between a posterData start tag and its end tag. Child elements are mapped onto poster
	 * only while it is set.
	 */
	private boolean inPosterElement = false;
	private PosterData poster = new PosterData();
	/**
	 * Package-visible so that PosterSaveTask can read the Dao and the parsed list.
	 */
	Dao<PosterData, String> dao = null;
	List<PosterData> posters = null;

	/**
	 * Parses the poster xml and stores the posters of the given event.
	 */
	public PosterXmlHandler(Context context, ConferenceContext conferenceContext) {
		super(context, conferenceContext);
	}

	@Override
	public final void startDocument() throws SAXException {
		super.startDocument();
		dao = database.obtainDao(PosterData.class);
		posters = new ArrayList<PosterData>();
	}

	@Override
	public final void startElement(String uri, String localName, String qName, Attributes attributes	) throws SAXException {
		// Any exception while handling a start tag is dropped, and parsing carries on.
		try {
			if (localName.equals("eventInformation")) {
				//Ignore this tag.
			} else if ((localName.equals("posterData"))) {
				inPosterElement = true;
				poster = new PosterData();
			}
		} catch (Exception ignore){ }
	}

	@Override
	public final void endElement(String uri, String localName, String qName) throws SAXException {
		// The text collected since the last end tag belongs to this element. Clearing it here
		// keeps the next element's text separate.
		final String sTemp = buffer.toString();
		buffer.setLength(0);
		
		if(localName.equals("eventInformation")) {
			try {
				// eventInformation wraps the posters, so its end tag comes after every posterData
				// has been collected. PosterSaveTask then applies all creates, updates and deletes
				// inside one batch call.
				dao.callBatchTasks(new PosterSaveTask(this));
			} catch (Exception e) {
				Crashlytics.logException(e);
				// A save failure is logged and rethrown as SAXException, which ends the parse.
				throw new SAXException(e);
			}

		} else if (localName.equals("posterData")) {
			inPosterElement = false;
			posters.add(poster);
		} else if (inPosterElement) {
			// Each known child value is base64-decoded once here before being routed by tag name.
			String eTemp = AppHelper.decodeBase64(sTemp);
			if (localName.equals("id")) {
				poster.setId(eTemp);
			} else if (localName.equals("changeToken")) {
				poster.setChangeToken(eTemp);
			} else if (localName.equals("exists")) {
				poster.setExists(eTemp);
			} else if (localName.equals("harvPID")) {
				poster.setHarvPID(eTemp);
			} else if (localName.equals("track")) {
				poster.setTrack(eTemp);
			} else if (localName.equals("number")) {
				poster.setNumber(eTemp);
			} else if (localName.equals("numberNumeric")) {
				poster.setNumberNumeric(eTemp);
			} else if (localName.equals("date")) {
				poster.setDate(eTemp);
			} else if (localName.equals("startUNIX")) {
				poster.setStartUNIX(eTemp);
			} else if (localName.equals("endUNIX")) {
				poster.setEndUNIX(eTemp);
			} else if (localName.equals("start")) {
				poster.setStart(eTemp);
			} else if (localName.equals("end")) {
				poster.setEnd(eTemp);
			} else if (localName.equals("title")) {
				poster.setTitle(eTemp);
			} else if (localName.equals("abstract")) {
				poster.setAbstract(eTemp);
			} else if (localName.equals("keywords")) {
				poster.setKeywords(eTemp);
			} else if (localName.equals("name")) {
				poster.setName(eTemp);
			} else if (localName.equals("fn")) {
				poster.setFn(eTemp);
			} else if (localName.equals("ln")) {
				poster.setLn(eTemp);
			} else if (localName.equals("position")) {
				poster.setPosition(eTemp);
			} else if (localName.equals("org")) {
				poster.setOrg(eTemp);
			} else if (localName.equals("biography")) {
				poster.setBiography(eTemp);
			} else if (localName.equals("photo")) {
				poster.setPhoto(eTemp);
			} else if (localName.equals("authorList")) {
				poster.setAuthorList(eTemp);
			} else if (localName.equals("harvPresenterID")) {
				poster.setHarvPresenterID(eTemp);
			} else if (localName.equals("bookmarked")) {
				poster.setBookmarked(eTemp);
			} else if (localName.equals("notes")) {
				poster.setNotes(eTemp);
			} else if (localName.equals("titleSorting")) {
				poster.setTitleSorting(eTemp);
			} else if (localName.equals("session")) {
				poster.setSession(eTemp);
			} else if (localName.equals("audio")) {
				poster.setAudio(eTemp);
			} else if (localName.equals("buttons")) {
				poster.setButtons(eTemp);
			} else if (localName.equals("topic")) {
				poster.setTopic(eTemp);
			} else if (localName.equals("city")) {
				poster.setCity(eTemp);
			} else if (localName.equals("state")) {
				poster.setState(eTemp);
			} else if (localName.equals("country")) {
				poster.setCountry(eTemp);
			} else if (localName.equals("synchStamp")) {
				poster.setSynchStamp(eTemp);
			} else if (localName.equals("speakerBookmarked")) {
				poster.setSpeakerBookmarked(eTemp);
			} else if(localName.equals("handout")) {
				poster.setHandout(eTemp);
			} else if(localName.equals("addedToContacts")) {
				poster.setAddedToContacts(eTemp);
			} else if (localName.equals("photoURL")) {
				poster.setPhotoUrl(eTemp);
			} else if (localName.equals("badges")) {
				poster.setBadges(eTemp);
			} else if (localName.equals("cell")) {
				poster.setCellPhone(eTemp);
			} else if (localName.equals("userName")) {
				poster.setUsername(eTemp);
			} else if (localName.equals("room")) {
				poster.setRoom(eTemp);
			} else if (localName.equals("bcf")) {
				poster.setBuildCodeFilter(eTemp);
			} else {
				// Unrecognized tags go to the inherited reportAndSet with the raw, undecoded text.
				reportAndSet(poster, localName, sTemp);
			}
		}
	}
}
