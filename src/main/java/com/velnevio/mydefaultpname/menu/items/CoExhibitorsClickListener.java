/*
 * Starts CoExhibitorActivity for the owner's booth, and skips the click when the owner reports
 * itself disabled.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;

final class CoExhibitorsClickListener implements View.OnClickListener {
    final CoExhibitorsMenuItem owner;

    CoExhibitorsClickListener(CoExhibitorsMenuItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDisabled()) {
            CoExhibitorActivity.start(v.getContext(), owner.booth);
        }
    }
}
