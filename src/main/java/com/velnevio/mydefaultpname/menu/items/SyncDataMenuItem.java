/*
 * Secondary menu entry for syncing event data. It supplies a localized label and a fixed drawable
 * icon, and returns a new SyncDataClickListener each time a click listener is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class SyncDataMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.synch_event_data);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2icondatasync;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new SyncDataClickListener(this);
    }

}
