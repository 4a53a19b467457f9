/*
 * Opens the map traversal screen from the tapped view's context when the maps entry is clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MapsClickListener implements View.OnClickListener {
    final MapsMenuItem menuItem;

    MapsClickListener(MapsMenuItem mapsMenuItem) {
        this.menuItem = mapsMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMapTraverse(view.getContext());
    }
}
