/*
 * Click handler that, on any click, calls Navigator.openMapTraverse with the HomeActivity it
 * holds; the clicked view is not used.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class MapsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MapsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.openMapTraverse(activity);
    }
}
