/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's gotoTwitter
 * method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class TwitterClickListener implements View.OnClickListener {
    final HomeActivity activity;

    TwitterClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoTwitter(v);
    }
}
