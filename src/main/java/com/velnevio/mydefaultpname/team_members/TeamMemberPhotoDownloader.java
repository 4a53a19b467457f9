/*
 * NetworkTask that reads every stored member of the context's event and passes each member's photo
 * value to the inherited queueDownload. Members whose photo is null or blank are skipped, so only
 * members with a photo value produce a download.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.network.NetworkCallback;
import com.velnevio.mydefaultpname.network.NetworkTask;
import com.velnevio.mydefaultpname.utils.StringUtils;

import java.util.List;

/**
 * Downloads member pictures.
 * 
 */
public final class TeamMemberPhotoDownloader extends NetworkTask {

	public TeamMemberPhotoDownloader(NetworkCallback cb, ConferenceContext c) {
		super(cb, c);
	}

	@Override public final void execute() {
		TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());
		QueryParams query = new QueryParams();
		query.addEquals("appEventID", conferenceContext.getEventId());
		
		List<TeamMember> members = dao.queryList(query);
		for (TeamMember m : members) {
			if (StringUtils.hasText(m.getPhoto())) {
				queueDownload(m.getPhoto());
			}
		}
	}
}
