/*
 * Click handler that opens the badge's link through Navigator, using the context held by the
 * renderer that created it.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BadgeUrlClickListener implements View.OnClickListener {

    final BadgeListRenderer renderer;
    final Badge badge;

    BadgeUrlClickListener(BadgeListRenderer renderer, Badge badge) {
        this.renderer = renderer;
        this.badge = badge;
    }

    @Override
    public void onClick(View view) {
        Navigator.openWebUrl(renderer.context, badge.getBadgeUrl());
    }
}
