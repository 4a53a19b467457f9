/*
 * Click handler that, on any click, calls Navigator.openNewsSearch with the HomeActivity it holds,
 * ignoring the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class NewsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    NewsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openNewsSearch(activity);
    }
}
