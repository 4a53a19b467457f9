/*
 * Click handler that passes every click, with the view clicked, to the rateApp method of its
 * HomeActivity.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
    final HomeActivity activity;

    RateAppClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.rateApp(v);
    }
}
