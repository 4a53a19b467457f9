package com.velnevio.mydefaultpname.meeting;

import com.velnevio.mydefaultpname.recycler.SectionBuilder;

/**
 * The Class {@link ScheduleSearchTextProvider}.
 */
final class ScheduleSearchTextProvider implements SectionBuilder.SectionLabeler {

	/** The activity. */
	final MyScheduleSearchActivity activity;
	
	/**
	 * Instantiates a new schedule search text provider.
	 *
	 * @param activity the activity
	 */
	ScheduleSearchTextProvider(final MyScheduleSearchActivity activity) {
		this.activity = activity;
	}
	
	/** {@inheritDoc} */
	@Override
	public CharSequence label(final Object object) {
		// Section headers use the item title. The object must be a ScheduleItem, or a
		// ClassCastException is thrown.
		return ((ScheduleItem) object).getTitle();
	}
}
