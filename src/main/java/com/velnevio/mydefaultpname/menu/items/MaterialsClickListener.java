/*
 * Opens the presentation's "other" URL as a web page when the materials entry is tapped. The URL
 * goes straight to Navigator.openWebUrl, so presentation must be set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MaterialsClickListener implements View.OnClickListener {
    final MaterialsMenuItem menuItem;

    MaterialsClickListener(MaterialsMenuItem materialsMenuItem) {
        this.menuItem = materialsMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openWebUrl(view.getContext(), this.menuItem.presentation.getUrlOther());
    }
}
