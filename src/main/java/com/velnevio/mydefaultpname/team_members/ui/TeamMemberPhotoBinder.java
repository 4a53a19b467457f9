/*
 * Binds a team member's photo into an ImageView for a recycler row. When the photo string has
 * text, the photo is loaded through the given image loader with the given display options;
 * otherwise the view is hidden.
 */
package com.velnevio.mydefaultpname.team_members.ui;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.recycler.ViewBinder;
import com.velnevio.mydefaultpname.team_members.TeamMember;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TeamMemberPhotoBinder implements ViewBinder {
    private final AppImageLoader imageLoader;
    private final ImageOptions displayOptions;

    @Override
    public final void bindItem(Object itemData, View view, int position) {
        TeamMember teamMember = (TeamMember) itemData;
        ImageView targetView = (ImageView) view;
        if (StringUtils.hasText(teamMember.getPhoto())) {
            // Reset to visible because a recycled view may have been hidden by an earlier member
            // without a photo.
            targetView.setVisibility(View.VISIBLE);
            this.imageLoader.displayImageWithOptions(targetView, teamMember.getPhoto(),
                    this.displayOptions);
        } else {
            // INVISIBLE rather than GONE keeps the view's space, so rows with and without photos
            // keep the same layout.
            targetView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void bound(View itemView) {
    }

    public TeamMemberPhotoBinder(AppImageLoader imageLoader,
                                 ImageOptions displayOptions) {
        this.imageLoader = imageLoader;
        this.displayOptions = displayOptions;
    }
}
