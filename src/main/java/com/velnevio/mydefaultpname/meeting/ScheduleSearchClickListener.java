package com.velnevio.mydefaultpname.meeting;

import android.view.View;

/**
 * The Class ScheduleSearchClickListener.
 */
final class ScheduleSearchClickListener implements View.OnClickListener {

	/** The activity. */
	final MyScheduleSearchActivity activity;
	
	/**
	 * Instantiates a new schedule search click listener.
	 *
	 * @param activity the activity
	 */
	ScheduleSearchClickListener(final MyScheduleSearchActivity activity) {
		this.activity = activity;
	}

	/** {@inheritDoc} */
	@Override
	public void onClick(final View view) {
		// No item is handed over from the search screen, so the meeting screen opens with null as
		// its second argument.
		MeetingActivity.launch(activity, null);
	}
}
