/*
 * Secondary menu entry for the people list. It supplies a localized label, uses the home drawable
 * as its icon, and returns a new PeopleListClickListener for clicks.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class PeopleListMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.people_list);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.home;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PeopleListClickListener(this);
    }

}
