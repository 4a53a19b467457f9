package com.velnevio.mydefaultpname.meeting;

/**
 * The Class {@link ScheduleSearchRefreshTask}.
 */
final class ScheduleSearchRefreshTask implements Runnable {

	/** The activity. */
	final MyScheduleSearchActivity activity;
	
	/**
	 * Instantiates a new schedule search refresh task.
	 *
	 * @param activity the activity
	 */
	ScheduleSearchRefreshTask(final MyScheduleSearchActivity activity) {
		this.activity = activity;
	}
	
	/** {@inheritDoc} */
	@Override
	public void run() {
		// Update this for new data.						
		activity.setupUpcomingMeetings();
		activity.resetUpcomingMeetingsFilterer();
		
		// reset listview to newly filtered update.
		activity.showResults(activity.items);
		activity.swipeRefresh.finishRefreshing();
	}
}
