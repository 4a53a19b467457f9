/*
 * Dialog button listener that only dismisses the dialog; onClick never uses the held activity
 * reference.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AttendeeProfileActivity activity;

    DismissDialogListener(AttendeeProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
