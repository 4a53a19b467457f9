/*
 * A menu entry for the at-a-glance view. It takes its text and icon from resources and gives taps
 * to an AtAGlanceClickListener that holds this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class AtAGlanceMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        // The text is looked up through the given context on each call, so the label follows that
        // context's current resources.
        return context.getResources().getString(R.string.at_a_glance);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconataglance;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new AtAGlanceClickListener(this);
    }
}
