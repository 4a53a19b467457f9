/*
 * Dialog button handler whose click only dismisses the dialog. The activity it holds is not
 * touched on click.
 */
package com.velnevio.mydefaultpname.meeting;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final MeetingActivity activity;

    DismissDialogListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
