/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's
 * gotoSettings method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SettingsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SettingsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSettings(v);
    }
}
