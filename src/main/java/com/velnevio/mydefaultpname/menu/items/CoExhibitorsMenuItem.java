/*
 * Offers the booth's co-exhibitor list with a fixed label and icon; the item is disabled when no
 * booth is set or the booth reports no co-exhibitors, and its listener then ignores clicks.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

/**
 * Opens the list of the booth's co-exhibitors.
 */
public final class CoExhibitorsMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.co_exhibitors);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2exhibitors;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new CoExhibitorsClickListener(this);
    }

    @Override
    protected boolean isDisabled() {
        return booth == null || !booth.hasCoExhibitors();
    }
}
