/*
 * Turns a list item into a Bookmarkable. On each call it wraps the item in a new
 * TeamMemberBookmark, together with the DAO and sync helper given at construction.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.bookmarks.BookmarkResolver;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.team_members.TeamMemberBookmark;
import com.velnevio.mydefaultpname.team_members.TeamMemberDao;
import com.velnevio.mydefaultpname.team_members.TeamMemberSync;

public final class TeamMemberBookmarkResolver implements BookmarkResolver {
private final TeamMemberDao memberStore;
private final TeamMemberSync memberActions;

public TeamMemberBookmarkResolver(TeamMemberDao memberStore, TeamMemberSync memberActions) {
    this.memberStore = memberStore;
    this.memberActions = memberActions;
}

@Override
public final Bookmarkable resolve(Object item) {
    // The cast assumes the item is a TeamMember; any other object throws ClassCastException.
    TeamMember member = (TeamMember) item;
    return new TeamMemberBookmark(member, memberStore, memberActions);
}
}
