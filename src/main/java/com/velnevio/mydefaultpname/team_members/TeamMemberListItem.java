/*
 * Adapts a TeamMember to the generic listable item used by lists. It supplies a "Last, First"
 * title and uses the photo as the icon. It reports a bookmark flag, which it reads from the team
 * member store and writes back to it.
 */
package com.velnevio.mydefaultpname.team_members;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.ConferenceContext;
import com.velnevio.mydefaultpname.listable.AbstractListableItem;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Helper class to present a Team Member in a list.
 */
public final class TeamMemberListItem extends AbstractListableItem {
public TeamMemberListItem(TeamMember m, ConferenceContext e, int pos) {
    super(e, pos);
    member = m;
}

/**
 * Is this item bookmarkable?
 */
@Override
public final boolean hasBookmark() {
    return true;
}

@Override
public final void toggleBookmark() {
    // Reloads the member from the store before flipping the flag, so the toggle acts on the stored
    // state; update then persists the result.
    TeamMemberDao store = new TeamMemberDao(EventScribeApplication.getInstance());
    store.refresh(member);
    member.toggleBookmark();
    store.update(member);
}

@Override
public final boolean isBookmarked() {
    return StringUtils.isYes(member.getBookmarked());
}

@Override
public final String getTitle() {
    return member.getLastName() + ", " + member.getFirstName();
}

@Override
public final String getIconURL() {
    return member.getPhoto();
}

@Override
public final boolean hasIcon(){
    String iconUrl = getIconURL();
    return StringUtils.hasText(iconUrl);
}

private final TeamMember member;

}
