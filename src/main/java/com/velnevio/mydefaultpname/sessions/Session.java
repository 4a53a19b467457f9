/*
 * Pairs one persisted SessionData record with the ConferenceContext it belongs to. Nearly every
 * accessor passes straight through to that record, so values set through a Session land in the
 * shared SessionData instance and are seen by anything else holding it.
 */
package com.velnevio.mydefaultpname.sessions;

import com.velnevio.mydefaultpname.conference.ConferenceContext;

import java.io.Serializable;

public class Session implements Serializable {
	private static final long serialVersionUID = -4423050749615576528L;

	public static final int SUPER_SESSION_HEADER = 1;

	
	protected SessionData sessionData = null;
	
	protected ConferenceContext conference = null;
	
	
	
	public Session(SessionData sessionData, ConferenceContext conference) {
		this.sessionData = sessionData;
		this.conference = conference;
	}
	
	/**
	 * Builds a new ConferenceContext from the event name rather than taking one in.
	 */
	public Session(SessionData sessionData, String eventName) {
		this.sessionData = sessionData;
		this.conference = ConferenceContext.create(eventName);
	}
	
	
	/**
	 * Leaves sessionData null, so every delegating accessor below throws NullPointerException
	 * unless the protected field is assigned later.
	 */
	public Session(ConferenceContext conference) {
		this.conference = conference;
	}

	/**
	 * Gets the associated conference.
	 * 
	 * @return The stored conference
	 */
	public ConferenceContext getConference() {
		return this.conference;
	}
	
	
	/**
	 * Gets the associated {@link SessionData}.
	 * 
	 * @return The stored {@link SessionData}
	 */
	public SessionData getSessionData() {
		return this.sessionData;
	}
	
	public String getSessionName() {
		return this.sessionData.getSessionName();
	}
	
	public String getSessionId() {
		return this.sessionData.getSessionID();
	}
	
	/**
	 * Unix times come back as the stored strings; callers must parse them themselves.
	 */
	public String getSessionTimeStartUnixTime() {
		return this.sessionData.getSessionTimeStartUnixTime();
	}
	
	public String getSessionEndUnix() {
		return this.sessionData.getSessionTimeEndUnixTime();
	}

	/**
	 * Super-session label and order are kept on the record as strings, so order values compare as
	 * text unless a caller parses them.
	 */
	public void setSuperSessionLabel(String superSessionLabel) {
		this.sessionData.setSsLabel(superSessionLabel);
	}
	
	public String getSuperSessionLabel() {
		return this.sessionData.getSsLabel();
	}	

	public void setSuperSessionOrder(String superSessionOrder) {
		this.sessionData.setSsOrder(superSessionOrder);
	}
	
	public String getSuperSessionOrder() {
		return this.sessionData.getSsOrder();
	}	

	public String getDate() {
		return this.sessionData.getDate();
	}

	public void setDate(String date) {
		this.sessionData.setDate(date);
	}
	
	public String getStartTime() {
		return this.sessionData.getSessionTimeStart();
	}
	
	public String getEndTime() {
		return this.sessionData.getSessionTimeEnd();
	}
	
	public String getNumber() {
		return this.sessionData.getSessionNumber();
	}
}
