package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NavigateTabClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NavigateTabClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.searchPresentationsByKey(activity, 3, null, null);
    }
}
