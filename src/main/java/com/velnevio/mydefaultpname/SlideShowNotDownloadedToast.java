/*
 * Runnable that shows a long toast on the slide show screen saying a slide was not downloaded.
 */
package com.velnevio.mydefaultpname;

import android.widget.Toast;

final class SlideShowNotDownloadedToast implements Runnable {

	final SlideShowActivity activity;
	SlideShowNotDownloadedToast(SlideShowActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		Toast.makeText(activity, "Slide was not downloaded", Toast.LENGTH_LONG).show();
	}
}
