/*
 * Secondary menu entry labelled presenters. It supplies a localized label and a fixed drawable
 * icon, and returns a new PresentersClickListener each time a click listener is requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class PresentersMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.presenters);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconpresenters;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PresentersClickListener(this);
    }

}
