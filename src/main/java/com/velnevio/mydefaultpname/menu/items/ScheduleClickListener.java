/*
 * Opens the user's schedule screen from the tapped view's context when the schedule entry is
 * clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ScheduleClickListener implements View.OnClickListener {
    final ScheduleMenuItem menuItem;

    ScheduleClickListener(ScheduleMenuItem scheduleMenuItem) {
        this.menuItem = scheduleMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMySchedule(view.getContext());
    }
}
