/*
 * Handles the Yes button of the delete confirmation dialog for the one photo chosen when the
 * dialog was built.
 */
package com.velnevio.mydefaultpname.photos;

import android.content.DialogInterface;

final class DeleteConfirmListener implements DialogInterface.OnClickListener {
	final PhotoItemClickListener parent;
	final PhotoData photo;
	DeleteConfirmListener(PhotoItemClickListener parent,
			PhotoData photo) {
		this.parent = parent;
		this.photo = photo;
	}

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    			// Deletes the photo's downloads through a PhotoListItem wrapping it, then reruns
    			// the activity's filter with its current filterText.
    			new PhotoListItem(this.photo, 0).deleteDownloads();
    			parent.activity.startFilter(parent.activity.filterText);
    }
}
