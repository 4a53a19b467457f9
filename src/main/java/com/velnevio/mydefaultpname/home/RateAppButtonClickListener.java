/*
 * Click handler that forwards each click and the clicked view to its HomeActivity's rateApp
 * method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class RateAppButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    RateAppButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateApp(v);
    }
}
