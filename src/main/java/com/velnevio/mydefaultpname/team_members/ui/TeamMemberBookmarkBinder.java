/*
 * Binds the bookmark icon of a team member row: it shows the on or off image according to the
 * member's bookmarked flag and wires up the shared click listener.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ui.ViewSizeUtils;

public final class TeamMemberBookmarkBinder implements ViewBinder {
public TeamMemberBookmarkBinder(AppImageLoader imageLoader, OnClickListener clickListener) {
    this.imageLoader = imageLoader;
    this.clickListener = clickListener;
}
@Override
public final void bindItem(Object item, View view, int position) {
    TeamMember member = (TeamMember) item;
    ImageView imageView = (ImageView) view;
    // isYes decides the flag, the same test TeamMemberListItem uses for isBookmarked.
    if(StringUtils.isYes(member.getBookmarked())) {
        imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOnUri);
    }
    else {
        imageLoader.displayImage(imageView, ViewSizeUtils.bookmarkOffUri);
    }
    // One listener serves every row, so the member is kept on the view's tag to tie the clicked
    // view back to its member.
    imageView.setTag(member);
    imageView.setOnClickListener(clickListener);
}
@Override public final void bound(View view) {}
private AppImageLoader imageLoader;
private OnClickListener clickListener;
}
