/*
 * Dialog button handler that sets the account share flag to "0" on the application's account
 * details, then calls finishEditing on the activity, in that order.
 */
package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

import com.velnevio.mydefaultpname.EventScribeApplication;

final class ShareDisableDialogListener implements DialogInterface.OnClickListener {
    final AttendeeProfileActivity activity;

    ShareDisableDialogListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EventScribeApplication.getAccountDetails().setAccountShareFlag("0");
        activity.finishEditing();
    }
}
