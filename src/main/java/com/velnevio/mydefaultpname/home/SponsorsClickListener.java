/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's
 * gotoSponsors method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SponsorsClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SponsorsClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSponsors(v);
    }
}
