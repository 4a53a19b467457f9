/*
 * An entry for viewing old slides, shown with a grey icon. It is disabled unless AppHelper finds
 * an access level for the event's account details and config. Taps go to an
 * AccessLevelClickListener built around this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.AppHelper;

public final class OldSlidesMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.view_old_slides);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconoldslidesgrey;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new AccessLevelClickListener(this);
    }

    @Override
    protected final boolean isDisabled() {
        // Reads eventData on every call, so eventData must be set before the menu asks whether the
        // item is disabled. An account that passes the check enables the item at once.
        return !AppHelper.hasAccessLevel(this.eventData.getAccountDetails(), this.eventData.getConfigInfo());
    }
}
