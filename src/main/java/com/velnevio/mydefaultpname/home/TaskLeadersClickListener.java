/*
 * Click handler that, on any click, calls Navigator.openTaskLeaderboard with the HomeActivity it
 * was built with, ignoring the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class TaskLeadersClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TaskLeadersClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openTaskLeaderboard(activity);
    }
}
