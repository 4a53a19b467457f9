/*
 * Secondary menu entry for rating the app. It supplies a localized label and a fixed drawable
 * icon, and returns a new RateAppClickListener each time a click listener is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class RateAppMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.rate_app);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconrateapp;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new RateAppClickListener(this);
    }

}
