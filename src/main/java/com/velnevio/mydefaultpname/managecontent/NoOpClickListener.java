/*
 * Dialog button listener whose click does nothing beyond what the dialog itself does on a button
 * press; the stored owner is never read.
 */
package com.velnevio.mydefaultpname.managecontent;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener{
    final ChildClickDialogListener owner;

    NoOpClickListener(ChildClickDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
