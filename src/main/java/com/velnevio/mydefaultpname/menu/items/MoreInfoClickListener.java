/*
 * Opens the event information screen from the tapped view's context when the more-info entry is
 * clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MoreInfoClickListener implements View.OnClickListener {
    final MoreInfoMenuItem menuItem;

    MoreInfoClickListener(MoreInfoMenuItem moreInfoMenuItem) {
        this.menuItem = moreInfoMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openEventInfo(view.getContext());
    }
}
