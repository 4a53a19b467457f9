/*
 * Adapts a TeamMember to Bookmarkable. Toggling flips the member's flag, writes the row through
 * TeamMemberDao, then queues the new state with TeamMemberSync.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.bookmarks.Bookmarkable;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Encapsulates bookmark toggle logic and queues the change
 * for syncing.
 * 
 */
public final class TeamMemberBookmark implements Bookmarkable {

	private final TeamMember member;
	private final TeamMemberDao dao;
	private TeamMemberSync syncer;

	public TeamMemberBookmark(TeamMember member, TeamMemberDao dao, TeamMemberSync syncer) {
		this.member = member;
		this.dao = dao;
		this.syncer = syncer;
	}

	@Override public final boolean isBookmarked() {
		return StringUtils.isYes(member.getBookmarked());
	}
	
	@Override public final void toggleBookmark() {
		// Flipped first so both the stored row and the queued sync carry the new value.
		member.toggleBookmark();
		dao.update(member);
		syncer.syncMember(member);
	}
	
}
