/*
 * Secondary menu entry for the personal summary. It supplies a localized label, returns -1 from
 * getIconResource instead of a drawable id, and creates a PersonalSummaryClickListener for clicks.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class PersonalSummaryMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.personal_summary);
    }

    @Override
    public final int getIconResource() {
        // no icon
        return -1;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PersonalSummaryClickListener(this);
    }

}
