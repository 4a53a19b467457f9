/*
 * When run, scrolls the activity's scroll view back to its top-left position, (0, 0).
 */
package com.velnevio.mydefaultpname.presentations;

final class ScrollToTopRunnable implements Runnable {
	final PresentationDisplayActivity activity;

	ScrollToTopRunnable(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollview.scrollTo(0, 0);
	}
}
