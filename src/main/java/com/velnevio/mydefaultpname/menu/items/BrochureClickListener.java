/*
 * Opens the owner booth's brochure file as a web URL, but only while the owner is enabled, so a
 * booth without a file does nothing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class BrochureClickListener implements View.OnClickListener {
    final BrochureMenuItem owner;

    BrochureClickListener(BrochureMenuItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (!owner.isDisabled()) {
            Navigator.openWebUrl(v.getContext(), owner.booth.getBoothFile());
        }
    }
}
