/*
 * Click handler that, on any click, calls Navigator.openUniversalSearch with the HomeActivity it
 * was built with, ignoring the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class UniversalSearchClickListener implements View.OnClickListener {
    final HomeActivity activity;

    UniversalSearchClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openUniversalSearch(activity);
    }
}
