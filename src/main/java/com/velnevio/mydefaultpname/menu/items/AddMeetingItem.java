/*
 * Menu entry for adding a meeting with an exhibitor: it supplies the localized label and the
 * add-meeting icon, and each call to createClickListener returns a new AddMeetingClickListener
 * bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class AddMeetingItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.add_meeting_with_exhibitor);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconaddmeeting;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new AddMeetingClickListener(this);
    }
}
