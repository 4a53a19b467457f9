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
		activity.allItems = null;
		
		// reset listview to newly filtered update.
		activity.applyFilter(activity.filterQuery);
		// Clearing allItems first makes applyFilter rebuild from fresh data. The refresh spinner
		// stops only after the list has been rebuilt.
		activity.swipeRefresh.setRefreshing(false);
	}
}
