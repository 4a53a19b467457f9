/*
 * Opens the home screen from the tapped view's context when the home menu entry is clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class HomeClickListener implements View.OnClickListener {
    final HomeMenuItem menuItem;

    HomeClickListener(HomeMenuItem homeMenuItem) {
        this.menuItem = homeMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openHome(view.getContext());
    }
}
