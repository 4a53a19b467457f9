/*
 * Menu entry for the expo hall: it supplies the localized expo hall label and its icon, and each
 * call to createClickListener returns a new ExpoHallClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class ExpoHallItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.expo_hall);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2expohall;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new ExpoHallClickListener(this);
    }
}
