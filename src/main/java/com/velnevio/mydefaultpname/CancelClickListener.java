/*
 * Handles the No button of the delete-downloads confirmation dialog. Its onClick does nothing, so
 * pressing it only closes the dialog and keeps the downloads.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final PresentationItemClickListener listener;
    CancelClickListener(PresentationItemClickListener presentationItemClickListener) {
        this.listener = presentationItemClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
    }
}
