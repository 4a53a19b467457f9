package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigateClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NavigateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openMapTraverse(activity);
    }
}
