/*
 * Click listener that passes the clicked view on to the activity's sendInfo method and keeps no
 * state of its own.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class SendInfoClickListener implements View.OnClickListener {
    final AttendeeProfileActivity activity;

    SendInfoClickListener(AttendeeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendInfo(v);
    }
}
