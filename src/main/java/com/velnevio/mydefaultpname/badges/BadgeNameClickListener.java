/*
 * Click handler that posts the badge's name as an ErrorMessageEvent on the default EventBus; the
 * renderer attaches it only to badges that have a name but no link.
 */
package com.velnevio.mydefaultpname.badges;

import android.view.View;

import com.velnevio.mydefaultpname.messages2.ErrorMessageEvent;

import de.greenrobot.event.EventBus;

final class BadgeNameClickListener implements View.OnClickListener {

    final BadgeListRenderer renderer;
    final Badge badge;

    BadgeNameClickListener(BadgeListRenderer renderer, Badge badge) {
        this.renderer = renderer;
        this.badge = badge;
    }

    @Override
    public void onClick(View view) {
        EventBus.getDefault().post(new ErrorMessageEvent(badge.getBadgeName()));
    }
}
