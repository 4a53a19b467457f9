/*
 * Click listener that dismisses the dialog it is attached to, for whatever button index arrives in
 * which.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    DismissDialogListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
