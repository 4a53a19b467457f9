/*
 * Click handler that forwards each click, with the clicked view, to its HomeActivity's gotoSocial
 * method.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SocialClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SocialClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoSocial(v);
    }
}
