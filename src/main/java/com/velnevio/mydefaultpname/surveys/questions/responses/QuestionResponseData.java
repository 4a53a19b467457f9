/*
 * Stores one answer per survey, presentation and question as an ORMLite row, and joins it with the
 * account's identity into the text posted when responses are uploaded.
 */
package com.velnevio.mydefaultpname.surveys.questions.responses;

import android.text.TextUtils;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

import lombok.Data;

/**
 * The answer given to a survey question for a presentation.
 */
@Data
public class QuestionResponseData implements Serializable {
	private static final long serialVersionUID = -8452319005617346236L;

	/**
	 * Assigned by the database on insert.
	 */
	@DatabaseField(columnName="id", generatedId=true)	private int id;
	@DatabaseField(columnName="appEventID", canBeNull=false)	private String appEventID = null;
	@DatabaseField(columnName="appClientID", canBeNull=false)	private String appClientID = null;
	@DatabaseField(columnName="surveyID")	private String surveyId = null;
	@DatabaseField(columnName="presentationID")	private String presentationID = null;
	@DatabaseField(columnName="questionID")	private String questionID = null;
	@DatabaseField(columnName="response")	private String response = null;

	/**
	 * @return the fields of the survey upload joined by "@@@"
	 */
	public String getSyncPostData(AccountDetails account) {
		// Ten fields in fixed order: account id, event, client, first name, last name, email,
		// survey, presentation, question, response; account must not be null.
		return TextUtils.join("@@@", new String[] { account.getAccountID(), appEventID, appClientID,
				account.getAccountFirstName(), account.getAccountLastName(), account.getAccountEmail(),
				surveyId, presentationID, questionID, response });
	}
}
