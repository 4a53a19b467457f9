/*
 * Handles the No button of the delete confirmation dialog; clicking it does nothing beyond the
 * dialog closing itself.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {
	final PhotoItemClickListener parent;
	CancelDeleteListener(PhotoItemClickListener parent) {
		this.parent = parent;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do Nothing!
    }
}
