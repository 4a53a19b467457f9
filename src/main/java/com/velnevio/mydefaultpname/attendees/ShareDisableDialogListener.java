package com.velnevio.mydefaultpname.attendees;

import android.content.DialogInterface;

final class ShareDisableDialogListener implements DialogInterface.OnClickListener {
    final AttendeeProfileActivity activity;

    ShareDisableDialogListener(AttendeeProfileActivity target) {
        this.activity = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AttendeeProfileActivity.getAccount().setAccountShareFlag("0");
        activity.finishEditing();
    }
}
