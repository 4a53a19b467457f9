package com.velnevio.mydefaultpname.glance;

/**
 * Once the grid is loaded, picks today's date while the event is on, else its first day.
 */
final class PostLoadRunnable implements Runnable {

    /**
     * Held so run() can read the date list, the glance view and the time zone converter once
     * loading is done.
     */
    final GlanceActivity activity;

    PostLoadRunnable(GlanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        DateAdapter dates = (DateAdapter) activity.dateRecycler.getAdapter();
        // With no dates there is nothing to select or scroll to.
        if (dates.getItemCount() > 0) {
            int day = activity.glanceView.indexOfDay(activity.timeZoneConverter.adjustMillis(System.currentTimeMillis()));
            // An index at or past the number of dates falls back to 0, the first day.
            if (day >= dates.getItemCount()) {
                day = 0;
            }
            dates.select(day);
            activity.dateRecycler.scrollToPosition(day);
        }
    }
}
