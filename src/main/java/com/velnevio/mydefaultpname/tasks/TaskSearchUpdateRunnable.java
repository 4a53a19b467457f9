/*
 * When run, reapplies the activity's filter text only if leaderboardOption is 3, then stops the
 * swipe-refresh indicator in every case.
 */
package com.velnevio.mydefaultpname.tasks;

final class TaskSearchUpdateRunnable implements Runnable {
	final TaskSearchActivity activity;

	TaskSearchUpdateRunnable(TaskSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		if (this.activity.leaderboardOption == 3) {
			activity.startFilter(activity.filterText);
		}
		this.activity.swipeRefresh.setRefreshing(false);
	}
}
