/*
 * Writes the picked time into the screen's shared startCalendar, leaving its date as it was, then
 * shows the time in 12-hour form.
 */
package com.velnevio.mydefaultpname.todos;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

/**
 * Sets the picked due time on the to-do's calendar and shows it as "h:mm AM".
 */
final class TodoTimeSetListener implements TimePickerDialog.OnTimeSetListener {

	final TodoDetailActivity activity;

	TodoTimeSetListener(TodoDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(RadialPickerLayout view, int hour, int minute, int second) {
		activity.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
		activity.startCalendar.set(Calendar.MINUTE, minute);
		activity.startCalendar.set(Calendar.SECOND, second);

		// AM or PM is chosen from the 24-hour value before it is reduced. For example, 0:05 shows
		// 12:05 AM, 12:30 stays 12:30 PM, and 15:05 shows 3:05 PM.
		String timeSet = hour >= 12 ? "PM" : "AM";
		if (hour > 12) {
			hour = hour - 12;
		}
		if (hour == 0) {
			hour = 12;
		}
		activity.dueTime.setText(String.format("%d:%02d %s", hour, minute, timeSet));
	}
}
