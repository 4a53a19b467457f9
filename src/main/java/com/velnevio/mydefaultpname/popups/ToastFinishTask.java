/*
 * Closes the toast activity when its delayed post finally runs.
 */
package com.velnevio.mydefaultpname.popups;

final class ToastFinishTask implements Runnable {
	final IosToastActivity activity;
	ToastFinishTask(IosToastActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.finish();
	}
}
