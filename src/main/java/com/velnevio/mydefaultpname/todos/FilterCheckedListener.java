package com.velnevio.mydefaultpname.todos;

import android.widget.RadioGroup;

final class FilterCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final TodoSearchActivity activity;
	FilterCheckedListener(final TodoSearchActivity a) {
		activity = a;
	}
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each radio button must carry a String tag, which becomes the filter mode.
		activity.filterState = (String) group.findViewById(checkedId).getTag();
		activity.clearFilterText();
		activity.applyFilter(activity.filterQuery);
	}
}
