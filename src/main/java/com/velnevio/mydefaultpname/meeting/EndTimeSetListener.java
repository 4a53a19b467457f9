/*
 * Stores the end time picked in the time dialog on the activity's endCalendar. It also shows that
 * time in the endTime view as 12-hour text with an AM or PM suffix.
 */
package com.velnevio.mydefaultpname.meeting;

import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

final class EndTimeSetListener implements TimePickerDialog.OnTimeSetListener {

    final MeetingActivity activity;

    EndTimeSetListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(RadialPickerLayout view, int hour, int minute, int second) {
        // The calendar receives the 24-hour values before hour is rewritten below for display.
        activity.endCalendar.set(Calendar.HOUR_OF_DAY, hour);
        activity.endCalendar.set(Calendar.MINUTE, minute);
        activity.endCalendar.set(Calendar.SECOND, second);

        String timeSet = "AM";
        if (hour >= 12) {
            timeSet = "PM";
        }

        // Worked cases: hour 15, minute 5 gives "3:05 PM"; hour 12 stays 12 and is PM; hour 0
        // becomes 12 and is AM, so 0:07 shows "12:07 AM".
        if (hour > 12) {
            hour = hour - 12;
        }

        if (hour == 0 || hour == 12) {
            hour = 12;
        }
        activity.endTime.setText(String.format("%d:%02d %s", hour, minute, timeSet));
    }
}
