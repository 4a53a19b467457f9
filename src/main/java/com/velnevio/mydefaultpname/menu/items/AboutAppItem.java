/*
 * Menu entry for the about-the-app screen: it supplies the localized about label and its icon, and
 * each call to createClickListener returns a new AboutAppClickListener bound to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class AboutAppItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.about_the_app);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconaboutapp;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new AboutAppClickListener(this);
    }
}
