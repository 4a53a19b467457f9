/*
 * Dialog button handler that closes the dialog it receives, whatever button index comes with the
 * click.
 */
package com.velnevio.mydefaultpname.booths.ui;

import android.content.DialogInterface;

/**
 * Dismisses the dialog when it is clicked.
 */
final class DismissClickListener implements DialogInterface.OnClickListener {

    final ExhibitorMapFragment fragment;

    DismissClickListener(ExhibitorMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * The which argument is not read, so positive, negative and neutral buttons all behave alike.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
