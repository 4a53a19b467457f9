/*
 * Click handler for the expo hall entry: the harvest menu takes precedence.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExpoHallClickListener implements View.OnClickListener {
    final ExpoHallItem owner;
    ExpoHallClickListener(ExpoHallItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.harvestMenu != null) {
            owner.harvestMenu.invoke("60");
        } else if (!owner.tileId.equals("ExpoHub")) {
            Navigator.openExhibitorMap(v.getContext());
        }
    }
}
