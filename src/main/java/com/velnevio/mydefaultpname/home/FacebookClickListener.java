/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's
 * gotoFacebook method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class FacebookClickListener implements View.OnClickListener {
    final HomeActivity activity;

    FacebookClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoFacebook(v);
    }
}
