/*
 * Menu entry for exhibitors: it supplies the localized exhibitors label and its icon, and each
 * call to createClickListener returns a new ExhibitorsClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ExhibitorsItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.exhibitors);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2exhibitors;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new ExhibitorsClickListener(this);
    }

}
