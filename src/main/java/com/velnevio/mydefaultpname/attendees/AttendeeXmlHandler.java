/*
 * Parses the attendee SAX feed. Each "Atendee" element starts a fresh AttendeeData, its child
 * elements are Base64-decoded into fields, and the finished record is appended to attendees. When
 * the root "attendeeInformation" closes, AttendeeSyncCallable runs as a batch over attendees and
 * attendeeDao, so those fields are package-visible. startDocument must run first to obtain the DAO
 * and the empty list. Any exception other than SAXException in startElement or endElement is
 * dropped.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.Context;

import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.utils.AppHelper;
import com.velnevio.mydefaultpname.xml.handler.DatabaseXmlHandler;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Handles the XML for attendees.
 */
public final class AttendeeXmlHandler extends DatabaseXmlHandler {
	/**
	 * Keeps text from elements outside an attendee from being written into the current record.
	 */
	private boolean insideAttendee = false;
	/**
	 * Replaced at every attendee start, so each record added to attendees is a separate object.
	 */
	private AttendeeData attendee = new AttendeeData();
	List<AttendeeData> attendees = null;
	Dao<AttendeeData, String> attendeeDao = null;
	
    public AttendeeXmlHandler(Context context, ConferenceContext source) {
		super(context, source);
	}

	@Override
    public final void startDocument() throws SAXException {    	
    	super.startDocument();
    	// The DAO and list are created per document, so a handler reused for a second parse starts
    	// with an empty list.
    	attendeeDao = database.obtainDao(AttendeeData.class);
    	attendees = new ArrayList<AttendeeData>();
	}
   	    	
	@Override
	public final void startElement(String uri, String localName, String name, 
			Attributes atts) throws SAXException  { 
		
		try {
			if (localName.equals("attendeeInformation")) { // root element, nothing to do
			
			} else if (localName.equals("Atendee")) { // attendee
				insideAttendee = true;
				attendee = new AttendeeData();
				
			} 
		} catch (Exception ignored) { }

	}
	
	@Override
	public final void endElement(String uri, String localName, String name) throws SAXException  {
		try {
			// buffer holds the text gathered for the element now closing. It is emptied on every
			// end tag so text does not carry into the next element.
			String setEl = buffer.toString();
			buffer.setLength(0);
						
			
			if (localName.equals("attendeeInformation")) { // END doc				
				try {
					// The wrapped SAXException passes through the outer catch, which rethrows
					// SAXException but swallows every other exception.
					attendeeDao.callBatchTasks(new AttendeeSyncCallable(this));
				} catch (Exception e) {
					throw new SAXException(e);
				}
				
			} else if (localName.equals("Atendee")) { // attendee
				insideAttendee = false;
	
				// The record is only collected here; nothing is written to the database until the
				// root element closes.
				attendees.add(attendee);
				
			} else if (insideAttendee) {			
				
				if (localName.equals("attendeeID")) {
					// Each named field arrives Base64-encoded and is decoded before it is stored.
					attendee.setAttendeeID(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("attendeeChangeToken")) {
					attendee.setAttendeeChangeToken(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("firstName")) {
					attendee.setFirstName(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("lastName")) {
					attendee.setLastName(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("company")) {
					attendee.setCompany(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("email")) {
					attendee.setEmail(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("cellPhone")) {
					attendee.setCellPhone(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("businessPhone")) {
					attendee.setBusinessPhone(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("twitter")) {
					attendee.setTwitter(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("facebook")) {
					attendee.setFacebook(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("position")) {
					attendee.setPosition(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("biography")) {
					attendee.setBiography(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("city")) {
					attendee.setCity(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("state")) {
					attendee.setState(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("country")) {
					attendee.setCountry(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("bookmarked")) {
					attendee.setBookmarked(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("expertizeArea")) {
					attendee.setExpertizeArea(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("status")) {
					attendee.setStatus(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("unixStamp")) {
					attendee.setUnixStamp(AppHelper.decodeBase64(setEl));
				} else if (localName.equals("credentials")) {
					attendee.setCredentials(AppHelper.decodeBase64(setEl));
				} else {
					// any other tag is set by its name
					setField(attendee, localName, setEl);
				}
			}
		} catch (SAXException e) {
			// Rethrown so a failed database sync stops the parse rather than being swallowed by
			// the catch below.
			throw e;
		} catch (Exception ignored) { }
	}

}
