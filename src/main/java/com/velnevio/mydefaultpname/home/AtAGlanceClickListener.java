/*
 * Click handler that, on any click, calls Navigator.searchPresentationsByKey with its
 * HomeActivity, the value 3 and two null arguments.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AtAGlanceClickListener implements View.OnClickListener {
    final HomeActivity activity;

    AtAGlanceClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Navigator.searchPresentationsByKey(activity, 3, null, null);
    }
}
