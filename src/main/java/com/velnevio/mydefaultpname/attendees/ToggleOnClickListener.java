/*
 * Click listener that opens the activity's photo options dialog with the argument true;
 * ToggleOffClickListener does the same with false.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class ToggleOnClickListener implements View.OnClickListener {
    final AttendeeProfileActivity activity;

    ToggleOnClickListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoOptionsDialog(true);
    }
}
