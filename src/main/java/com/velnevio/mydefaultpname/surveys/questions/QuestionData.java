/*
 * ORMLite-mapped, Serializable record for one survey question, keyed by qID and linked to its
 * survey by surveyID; every field is a string, filled by SurveyXmlHandler.
 */
package com.velnevio.mydefaultpname.surveys.questions;

import com.velnevio.mydefaultpname.utils.StringUtils;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class QuestionData implements Serializable {

	@DatabaseField(columnName="qID", id=true)
	private String id = null;
	@DatabaseField(columnName="surveyID")
	private String surveyId = null;
	/**
	 * appEventID and appClientID are declared NOT NULL, so a row lacking either fails on insert.
	 */
	@DatabaseField(canBeNull=false, columnName="appEventID")
	private String appEventID = null;
	@DatabaseField(canBeNull=false, columnName="appClientID")
	private String appClientID = null;
	@DatabaseField(columnName="qNumber")
	private String qNumber = null;
	@DatabaseField(columnName="qType")
	private String qType = null;
	@DatabaseField(columnName="qTitle")
	private String qTitle = null;
	/**
	 * Holds the multiple-choice options joined by "@@@"; QuestionDisplayActivity splits them into
	 * one radio button each.
	 */
	@DatabaseField(columnName="qAnswers")
	private String qAnswers = null;
	/**
	 * Kept as raw text; isRequired interprets it through StringUtils.isYes.
	 */
	@DatabaseField(columnName="qRequired")
	private String qRequired = null;
	
    /**
     * qType is compared with MULTIPLE_CHOICE by exact, case-sensitive equals; the activity shows
     * any other value as a text question.
     */
    public static final String MULTIPLE_CHOICE = "Multiple Choice";
    public static final String SHORT_ANSWER = "Short Answer";
    public static final String FREE_RESPONSE = "Free Response";

    public String getId() {
		return id;
	}
    
	/**
	 * Sets the primary key id; there is no separate qID field.
	 */
	public void setQID(String qID) {
		this.id = qID;
	}
	public String getAppEventID() {
		return appEventID;
	}
	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}
	public String getAppClientID() {
		return appClientID;
	}
	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}
	public String getQNumber() {
		return qNumber;
	}
	public void setQNumber(String qNumber) {
		this.qNumber = qNumber;
	}
	public String getQType() {
		return qType;
	}
	public void setQType(String qType) {
		this.qType = qType;
	}
	public String getQTitle() {
		return qTitle;
	}
	public void setQTitle(String qTitle) {
		this.qTitle = qTitle;
	}
	public String getQAnswers() {
		return qAnswers;
	}
	public void setQAnswers(String qAnswers) {
		this.qAnswers = qAnswers;
	}

	public boolean isRequired() {
		return StringUtils.isYes(qRequired);
	}
	
	public void setQRequired(String qRequired) {
		this.qRequired = qRequired;
	}

	public String getSurveyId() {
		return surveyId;
	}

	public void setSurveyId(String surveyId) {
		this.surveyId = surveyId;
	}
}
