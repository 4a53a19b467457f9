/*
 * A locate-booth entry with its own label and icon. Taps go to BoothMapClickListener, which reads
 * this item's eventData and menuData, so both must be set before a tap.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class LocateBoothMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.locate_booth);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconlocatebooth;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new BoothMapClickListener(this);
    }
}
