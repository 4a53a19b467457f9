/*
 * Click handler for the exhibitors entry: when the item has a harvest menu, the click goes there;
 * otherwise it opens the exhibitor map list.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ExhibitorsClickListener implements View.OnClickListener {
    final ExhibitorsItem owner;
    ExhibitorsClickListener(ExhibitorsItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        if (owner.harvestMenu != null) {
            owner.harvestMenu.invoke("56");
        } else {
            Navigator.openExhibitorMapList(v.getContext());
        }
    }
}
