/*
 * Produces a URL carrying two Base64 query values, efp and afp, built from the account,
 * presentation, schedule data and event id given to the constructor. buildUrl is the only public
 * entry, and it runs both private encoders on every call.
 */
package com.velnevio.mydefaultpname.presentations;

import android.util.Base64;

import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Builds the ARS URL for a presentation.
 */
public final class ArsUrlBuilder {

	private String eventId;
	private ScheduleData scheduleData;
	private Presentation presentation;
	private AccountDetails accountDetails;
	private final String baseUrl;
	private String customBaseUrl;
	
	public ArsUrlBuilder(AccountDetails accountDetails,Presentation presentation,
			ScheduleData scheduleData,String eventId,String baseUrl, String customBaseUrl) {
		this.presentation=presentation;
		this.scheduleData=scheduleData;
		this.accountDetails=accountDetails;
		this.eventId=eventId;	
		this.baseUrl = baseUrl;
		this.customBaseUrl = customBaseUrl;
	}
	
	/**
	 * A custom base URL replaces the default host and path.
	 */
	public final String buildUrl() {
		// With a custom base, the replace swaps the placeholder and the fixed path in the pattern
		// for customBaseUrl, leaving customBaseUrl + "efp=%s&afp=%s". For example, a custom base X
		// yields Xefp=...&afp=..., so the custom base must supply its own path and query start.
		return StringUtils.hasText(customBaseUrl)
				? String.format("%s/app/ars/index.asp?efp=%s&afp=%s".replace("%s/app/ars/index.asp?", customBaseUrl),
						encodeEventKey(),
						encodeAccountKey())
				: String.format("%s/app/ars/index.asp?efp=%s&afp=%s",
						baseUrl,
						encodeEventKey(),
						encodeAccountKey());
	}
	
	private String encodeEventKey() {
		// The last key field is "1" only when pscu parses to a positive int; non-numeric pscu text
		// makes parseInt throw NumberFormatException.
		String val = "0";
		if (scheduleData != null 
				&& StringUtils.hasText(scheduleData.getPscu())
				&& Integer.parseInt(scheduleData.getPscu()) > 0) {
			val = "1";
		} 
		final String key = accountDetails.getAccountEventID() + "|" + presentation.getHarvesterId() + "|" + eventId + "|" + val;		
		// Flag 0 is Base64.DEFAULT, which ends the output with a newline, and trim drops that
		// newline before the value goes into the query.
		return Base64.encodeToString(key.getBytes(), 0).trim();
	}
	
	private String encodeAccountKey() {
		final String key = accountDetails.getAccountID() + "|" + accountDetails.getAccountKey();		
		return Base64.encodeToString(key.getBytes(), 0).trim();
	}
}
