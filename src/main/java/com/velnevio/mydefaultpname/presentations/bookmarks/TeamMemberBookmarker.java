/*
 * Marks a set of team members as bookmarked for one event: it loads the matching rows in a single
 * query filtered by event and ID list, then writes each one back with its bookmark flag set to
 * "1".
 */
package com.velnevio.mydefaultpname.presentations.bookmarks;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.dao.QueryParams;
import com.velnevio.mydefaultpname.favorites.Favoriteable;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;

import java.util.Arrays;
import java.util.List;

public final class TeamMemberBookmarker implements Favoriteable  {
    /**
     * Marks the given team members as bookmarked.
     */
    @Override
    public void addFavorites(String eventId, String[] favorites) {
        // The event ID is taken from the ConferenceContext built for eventId, so the filter uses
        // whatever ID that context reports.
        final ConferenceContext conferenceContext = ConferenceContext.create(eventId);
        final TeamMemberDao dao = new TeamMemberDao(EventScribeApplication.getInstance());
        final QueryParams params = new QueryParams();
        params.addEquals("appEventID", conferenceContext.getEventId());
        // Arrays.asList needs a non-null array; IDs with no matching row are simply absent from
        // the result and are skipped without error.
        params.addIn("teamMemberID", Arrays.asList(favorites));
        final List<TeamMember> favoritesDesired = dao.queryList(params);
        // Each member is updated on its own, and members not listed are never touched, so this
        // only adds bookmarks and never clears them.
        for (TeamMember speaker : favoritesDesired) {
            speaker.setBookmarked("1");
            dao.update(speaker);
        }
    }
}
