/*
 * Menu entry for locating a booth: it supplies the localized locate-booth label and its icon, and
 * each call to createClickListener returns a new LocateBoothClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class LocateBoothItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.locate_booth);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconfindbooth;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new LocateBoothClickListener(this);
    }
}
