/*
 * Click listener that forwards the clicked view to the activity's cancel method and keeps no state
 * of its own.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    final AttendeeProfileActivity activity;

    CancelClickListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.cancel(v);
    }

}
