/*
 * Supplies the booth numbers label, the find-booth icon and a BoothNumbersClickListener, which
 * decides at click time between the harvest menu and a direct booth search.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

/**
 * Lists the exhibitors by booth number.
 */
public final class BoothNumbersMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.booth_numbers);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconfindbooth;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new BoothNumbersClickListener(this);
    }
}
