/*
 * Click handler that calls its HomeActivity's scanQR with null, so the clicked view is never
 * passed on.
 */
package com.velnevio.mydefaultpname.home;

import android.view.View;

final class QrScanClickListener implements View.OnClickListener {
    final HomeActivity activity;

    QrScanClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scanQR(null);
    }
}
