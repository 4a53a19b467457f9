package com.velnevio.mydefaultpname.todos;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.recycler.SectionBuilder.SectionLabeler;

final class PriorityLabelFormatter implements SectionLabeler {
	final TodoSearchActivity activity;
	PriorityLabelFormatter(final TodoSearchActivity a) {
		activity = a;
	}
	@Override
	public CharSequence label(Object itemObj) {
		String priorityText;
		final String importance = ((TodoData)itemObj).getImportance();
		// Only the exact strings "2" and "1" map to high and medium; any other code, such as "0"
		// or "3", falls to low.
		switch (importance) {
			case "2":
				priorityText = activity.getString(R.string.high_priority);
				break;
			case "1":
				priorityText = activity.getString(R.string.medium_priority);
				break;
			default:
				priorityText = activity.getString(R.string.low_priority);
				break;
		}
		return priorityText;
	}
}
