package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.CoExhibitorActivity;

final class CoExhibitorsClickListener implements View.OnClickListener {
    final Code47MenuItem owner;

    CoExhibitorsClickListener(Code47MenuItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDisabled()) {
            CoExhibitorActivity.start(v.getContext(), owner.booth);
        }
    }
}
