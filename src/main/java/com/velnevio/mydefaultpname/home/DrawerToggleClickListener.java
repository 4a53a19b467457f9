package com.velnevio.mydefaultpname.home;

import android.view.View;

final class DrawerToggleClickListener implements View.OnClickListener {
    final HomeActivity activity;

    DrawerToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshContent();
    }
}
