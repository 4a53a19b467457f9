/*
 * Stores the start time picked in the time dialog on the activity's startCalendar. It also shows
 * that time in the startTime view as 12-hour text with an AM or PM suffix.
 */
package com.velnevio.mydefaultpname.meeting;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

final class StartTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final MeetingActivity activity;

    StartTimeSetListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(RadialPickerLayout view, int hour, int minute, int second) {
        // The calendar receives the 24-hour values before hour is rewritten below for display.
        activity.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
        activity.startCalendar.set(Calendar.MINUTE, minute);
        activity.startCalendar.set(Calendar.SECOND, second);

        String timeSet = "AM";
        if (hour >= 12) {
            timeSet = "PM";
        }

        // Worked cases: hour 13, minute 30 gives "1:30 PM"; hour 12 stays 12 and is PM; hour 0
        // becomes 12 and is AM, so 0:00 shows "12:00 AM".
        if (hour > 12) {
            hour = hour - 12;
        }

        if (hour == 0 || hour == 12) {
            hour = 12;
        }
        activity.startTime.setText(String.format("%d:%02d %s", hour, minute, timeSet));
    }
}
