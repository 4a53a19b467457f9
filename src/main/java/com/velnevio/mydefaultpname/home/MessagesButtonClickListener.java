/*
 * Click handler that calls its HomeActivity's gotoMessages with a null view argument, whichever
 * view was clicked.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class MessagesButtonClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessagesButtonClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoMessages(null);
    }
}
