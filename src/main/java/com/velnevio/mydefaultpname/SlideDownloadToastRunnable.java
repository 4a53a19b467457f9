/*
 * Runnable that shows a long toast saying the presentation could not be downloaded, using the
 * listener's slide downloader screen as context.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class SlideDownloadToastRunnable implements Runnable {

	final SlideDownloadListener parent;
	SlideDownloadToastRunnable(SlideDownloadListener p) {
		parent = p;
	}

	@Override
	public final void run() {
		Toast.makeText(parent.downloader, "Presentation was unable to be downloaded.", Toast.LENGTH_LONG).show();
	}
}
