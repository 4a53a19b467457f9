package com.velnevio.mydefaultpname.surveys;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * A survey of the event; its questions are QuestionData rows with its id.
 */
@Data
public class SurveyData implements Serializable {
	private static final long serialVersionUID = 4726003186245573319L;

	/**
	 * The survey's sID is the primary key and is not generated, so it must be set before saving.
	 */
	@DatabaseField(columnName="sID", id=true)	private String sID = null;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="sTitle")	private String sTitle = null;
}
