package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigateInfoClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NavigateInfoClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUniversalSearch(activity);
    }
}
