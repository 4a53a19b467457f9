/*
 * Dialog button handler that closes the dialog first and then calls the activity's rateApp with a
 * null view, whichever button was pressed.
 */
package com.velnevio.mydefaultpname.home;

import android.content.DialogInterface;

final class RateAppDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    RateAppDialogListener(final HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
        activity.rateApp(null);
    }
}
