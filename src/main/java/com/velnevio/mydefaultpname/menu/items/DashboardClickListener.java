/*
 * Sends the user to the home screen when the dashboard menu entry is tapped. It uses only the
 * tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class DashboardClickListener implements View.OnClickListener {
    final DashboardMenuItem menuItem;

    DashboardClickListener(DashboardMenuItem dashboardMenuItem) {
        this.menuItem = dashboardMenuItem;
    }

    @Override
    public final void onClick(View v) {
        Navigator.openHome(v.getContext());
    }
}
