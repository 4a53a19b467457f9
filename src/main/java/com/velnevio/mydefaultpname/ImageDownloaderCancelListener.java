/*
 * Cancel handler for the image downloader's dialog. It hides the progress display and, when a
 * download task exists, cancels that task, passing true.
 */
package com.velnevio.mydefaultpname;

import android.content.DialogInterface;

final class ImageDownloaderCancelListener implements DialogInterface.OnCancelListener {

	final ImageDownloaderActivity activity;
	ImageDownloaderCancelListener(ImageDownloaderActivity a) {
		activity = a;
	}

	@Override
	public final void onCancel(DialogInterface arg0) {
		activity.dismissProgress();
		if(activity.downloadTask != null) {
			activity.downloadTask.cancel(true);
		}
	}
}
