/*
 * Fetches the team-member zip for a conference and parses its XML with TeamMemberXmlHandler. The
 * zip name from the config serves both as the request key and as a UserPrefs key marking that zip
 * as downloaded. This lets the same zip be skipped on later runs.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.conference.ConferenceDownloader;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.UserPrefs;

import org.xml.sax.helpers.DefaultHandler;

/**
 * Handles downloading and parsing member XML.
 * 
 */
public final class TeamMemberDownloader extends ConferenceDownloader {
	
	public TeamMemberDownloader(ConferenceContext c) {
		super(c);
	}

	@Override protected final String getRequestKey() {
		return getZip();
	}

	@Override protected final DefaultHandler createHandler() {
		return new TeamMemberXmlHandler(EventScribeApplication.getInstance(), conferenceContext);
	}
	
	private String getZip() {
		return conferenceContext.getConfigInfo().getTeamMemberZip();
	}

	/**
	 * All three conditions must hold. The account must have team-member access for the event's
	 * boost roles, the config must name a zip, and that zip's pref must not already be "1". A new
	 * zip name therefore downloads again, while a repeated one is skipped.
	 */
	@Override public final boolean shouldDownload() {
		AccountDetails details = conferenceContext.getAccountDetails();
		return details.hasTeamMemberAccess(conferenceContext.getConfigInfo().getEventJson().getBoostSettings().getBoostTeamMemberRoles()) &&
			   StringUtils.hasText(conferenceContext.getConfigInfo().getTeamMemberZip()) &&
			   !UserPrefs.getString(getZip()).equals("1");
	}

	@Override protected final void onDownloadComplete() {
		// The zip is marked done only when it has a name. The per-event teamMembersDownloaded flag
		// below is set either way.
		if (StringUtils.hasText(getZip())) {
			UserPrefs.putString(getZip(), "1");
		}
		
		UserPrefs.putStringWithSuffix("teamMembersDownloaded", "1", conferenceContext.getEventId());
	}
}
