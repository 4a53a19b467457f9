package com.velnevio.mydefaultpname.meeting;

import java.util.Calendar;

final class StartTimeSetListener implements com.wdullaer.materialdatetimepicker.time.k.c {

    final MeetingActivity activity;

    StartTimeSetListener(MeetingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(int hour, int minute, int second) {
        activity.startCalendar.set(Calendar.HOUR_OF_DAY, hour);
        activity.startCalendar.set(Calendar.MINUTE, minute);
        activity.startCalendar.set(Calendar.SECOND, second);

        String timeSet = "AM";
        if (hour >= 12) {
            timeSet = "PM";
        }

        if (hour > 12) {
            hour = hour - 12;
        }

        if (hour == 0 || hour == 12) {
            hour = 12;
        }
        activity.startTime.setText(String.format("%d:%02d %s", hour, minute, timeSet));
    }
}
