/*
 * Scrolls the grab bag activity's scroll view to the saved x (position[0]) and y (position[1])
 * when run.
 */
package com.velnevio.mydefaultpname.grabbag;

final class ScrollStateRestorer implements Runnable {
	final GrabBagActivity activity;
	final int[] position;

	ScrollStateRestorer(GrabBagActivity activity, int[] position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(position[0], position[1]);
	}
}
