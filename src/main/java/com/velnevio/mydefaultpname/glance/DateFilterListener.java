package com.velnevio.mydefaultpname.glance;

import java.util.List;

/**
 * Shows the day picked in the date strip on the grid and names it in the action bar.
 */
final class DateFilterListener implements DateAdapter.OnDateClickListener {

    final GlanceActivity activity;
    final List<String> dates;

    DateFilterListener(GlanceActivity activity, List<String> dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public final void onDateClick(int position) {
        // Assumes the adapter's positions index the view's days in the same order as this list.
        activity.glanceView.showDay(position);
        activity.setSubtitle(dates.get(position));
    }
}
