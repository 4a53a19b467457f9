/*
 * Handles a pick in a choice dialog: the chosen index goes to
 * SettingsActivity.onCalendarOptionSelected, and only after that call is the dialog dismissed.
 */
package com.velnevio.mydefaultpname.settings;

import android.content.DialogInterface;

final class ChoiceClickListener implements DialogInterface.OnClickListener {
    final SettingsActivity activity;

    ChoiceClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SettingsActivity.onCalendarOptionSelected(activity, which);
        dialog.dismiss();
    }
}
