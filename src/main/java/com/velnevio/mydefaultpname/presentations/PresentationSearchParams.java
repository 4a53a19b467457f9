/*
 * Holds the search criteria handed to a presentation list in a Bundle and turns them into query
 * inputs. readBundle copies the Bundle keys into fields and must run first; until it does, every
 * getter returns null or 0 and every has-check is false. buildSearchMap gives the exact-match
 * column map, buildFieldParams gives a single contains condition, and the has/get methods let
 * callers branch on individual criteria.
 */
package com.velnevio.mydefaultpname.presentations;

import android.os.Bundle;

import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.HashMap;

public final class PresentationSearchParams {
	private final Bundle bundle;

	private int searchOption;
	private String date;
	private String courseName;
	private String sessionId;
	private String trackName;
	private String presenterId;
	private String fieldName;
	private String fieldValue;
	private String sessionName;
	private String scheduleCode2;
	private String scheduleCodeApp;

	public PresentationSearchParams(Bundle b) {
		this.bundle = b;
	}

	public void readBundle() {
		// An empty Bundle leaves every field unchanged; a missing key gives a null string, or 0
		// for searchOption.
		if (!bundle.isEmpty()) {
			searchOption = bundle.getInt("searchOption", 0);
			date = bundle.getString("date");
			courseName = bundle.getString("courseName");
			sessionId = bundle.getString("sessionId");
			trackName = bundle.getString("trackName");
			presenterId = bundle.getString("presenterId");
			fieldName = bundle.getString("fieldName");
			fieldValue = bundle.getString("fieldValue");
			scheduleCode2 = bundle.getString("scheduleCode2");
			scheduleCodeApp = bundle.getString("scheduleCodeApp");
			sessionName = bundle.getString("sessionName");
		}
	}

	/**
	 * Only criteria with text are added, under column keys that can differ from the field names,
	 * such as date as "presentationDate" and sessionId as "sessionID". presenterId, sessionName,
	 * fieldName and fieldValue are never put here. Example: trackName "Cardiology" with an empty
	 * sessionId gives {trackName=Cardiology}.
	 */
	public HashMap<String, String> buildSearchMap() {
		HashMap<String, String> searchMap = new HashMap<String, String>(7);
		if (StringUtils.hasText(date)) {
			searchMap.put("presentationDate", date);
		}
		if (StringUtils.hasText(trackName)) {
			searchMap.put("trackName", trackName);
		}
		if (StringUtils.hasText(courseName)) {
			searchMap.put("courseName", courseName);
		}
		if (StringUtils.hasText(sessionId)) {
			searchMap.put("sessionID", sessionId);
		}
		if (StringUtils.hasText(scheduleCode2)) {
			searchMap.put("scheduleCode2", scheduleCode2);
		}
		if (StringUtils.hasText(scheduleCodeApp)) {
			searchMap.put("scheduleCodeApp", scheduleCodeApp);
		}
		return searchMap;
	}

	public QueryParams buildFieldParams() {
		QueryParams params = new QueryParams();
		// Only fieldName is checked; fieldValue is passed on as read, even when it is null or
		// empty.
		if (StringUtils.hasText(fieldName)) {
			params.addContains(fieldName, fieldValue);
		}
		return params;
	}

	public boolean hasDate() {
		return StringUtils.hasText(date);
	}

	public boolean hasTrackName() {
		return StringUtils.hasText(trackName);
	}

	public boolean hasCourseName() {
		return StringUtils.hasText(courseName);
	}

	public boolean hasSessionName() {
		return StringUtils.hasText(sessionName);
	}

	public int getSearchOption() {
		return searchOption;
	}

	public String getTrackName() {
		return trackName;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getCourseName() {
		return courseName;
	}

	public String getPresenterId() {
		return presenterId;
	}

	public boolean hasFieldName() {
		return StringUtils.hasText(fieldName);
	}

	public String getDate() {
		return this.date;
	}

	public String getScheduleCode2() {
		return scheduleCode2;
	}
	
	public String getScheduleCodeApp() {
		return scheduleCodeApp;
	}

	public boolean hasScheduleCode2() {
		return StringUtils.hasText(scheduleCode2);
	}

	public boolean hasScheduleCodeApp() {
		return StringUtils.hasText(scheduleCodeApp);
	}
}
