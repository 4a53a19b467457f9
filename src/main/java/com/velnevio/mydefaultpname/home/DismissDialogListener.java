/*
 * Dialog button handler that closes the dialog it belongs to, whichever button was pressed.
 */
package com.velnevio.mydefaultpname.home;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final HomeActivity activity;

    DismissDialogListener(final HomeActivity act) {
        activity = act;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }

}
