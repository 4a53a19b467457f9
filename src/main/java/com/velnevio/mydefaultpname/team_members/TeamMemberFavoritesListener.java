/*
 * Favoriteable handler for a conference key. It loads the stored members of that conference's
 * event whose ids are in the given array and marks each as bookmarked. Each change is saved with
 * its own update, and no sync is queued here, unlike TeamMemberBookmark.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;

import java.util.Arrays;
import java.util.List;

/**
 * Marks the team members with the given ids as bookmarked.
 * 
 */
public final class TeamMemberFavoritesListener implements Favoriteable {

	@Override
	public final void addFavorites(String conferenceKey, String[] ids) {
		
		final ConferenceContext c = ConferenceContext.create(conferenceKey);
		final TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());
		final QueryParams query = new QueryParams();
		// Event filter keeps ids belonging to other events untouched; ids with no stored row
		// produce no result and are simply skipped.
		query.addEquals("appEventID", c.getEventId());		
		query.addIn("teamMemberID", Arrays.asList(ids));
		
		List<TeamMember> members = dao.queryList(query);
		for (TeamMember member : members) {
			member.setBookmarked("1");
			dao.update(member);
		}
	}
}
