package com.velnevio.mydefaultpname.activities;

/**
 * Screen that shows the list of a {@link FilterUi} and is told when the user
 * picks a value that opens another filter.
 */
public interface FilterListener {

	/**
	 * Receives the filter to show next in place of the current one.
	 */
	void onFilterChanged(FilterUi filter);
}
