/*
 * Dismisses the dialog it is attached to whenever one of its buttons is pressed, whatever the
 * button index.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.DialogInterface;

/**
 * Closes the "Contact Issue" dialog of {@link MakeContactClickListener}.
 */
final class ContactIssueOkListener implements DialogInterface.OnClickListener {
    final MakeContactClickListener owner;

    ContactIssueOkListener(MakeContactClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
