/*
 * Dialog button listener that closes the dialog whichever button was pressed, without touching the
 * activity.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    CloseDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
