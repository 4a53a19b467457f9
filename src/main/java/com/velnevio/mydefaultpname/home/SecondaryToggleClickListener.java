package com.velnevio.mydefaultpname.home;

import android.view.View;

final class SecondaryToggleClickListener implements View.OnClickListener {
    final HomeActivity activity;

    SecondaryToggleClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleSecondaryMenu();
    }
}
