/*
 * When a date radio button is checked, stores that button's tag as the activity's selected date,
 * clears the filter text and reapplies the filter.
 */
package com.velnevio.mydefaultpname.presentations;

import android.widget.RadioGroup;

final class FilterRadioListener implements RadioGroup.OnCheckedChangeListener {

	final PresentationBrowseByDateWithFilterActivity activity;

	FilterRadioListener(PresentationBrowseByDateWithFilterActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		// Each radio button must carry its date string as its tag, or the cast fails.
		activity.selectedDate = (String) radioGroup.findViewById(checkedId).getTag();
		activity.clearFilterText();
		activity.applyFilter(activity.filterQuery);
	}
	
}
