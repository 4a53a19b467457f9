/*
 * Click handler that calls its HomeActivity's gotoMessages with null rather than the clicked view.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class MessagesMenuClickListener implements View.OnClickListener {
    final HomeActivity activity;

    MessagesMenuClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.gotoMessages(null);
    }
}
