/*
 * Positive-button handler of the delete confirmation dialog. It removes the activity's current
 * meeting and closes both the activity and the dialog.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final MeetingActivity activity;

    DeleteConfirmListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // syncMeeting(true) runs while meetingData is still in the store. The record is deleted
        // only after it, and only then are the screen and the dialog closed.
        activity.syncMeeting(true);
        activity.meetingStore.delete(activity.meetingData);
        activity.finish();
        dialogInterface.dismiss();
    }
}
