/*
 * Click listener that opens the activity's photo options dialog with the argument false;
 * ToggleOnClickListener does the same with true.
 */
package com.velnevio.mydefaultpname.attendees;

import android.view.View;

final class ToggleOffClickListener implements View.OnClickListener {
    final AttendeeProfileActivity activity;

    ToggleOffClickListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(View v) {
        activity.showPhotoOptionsDialog(false);
    }
}
