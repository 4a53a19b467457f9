/*
 * Opens the presentation whose block was tapped on the grid, passing its id and the activity this
 * listener was made with to the navigator.
 */
package com.velnevio.mydefaultpname.glance;

import com.velnevio.mydefaultpname.navigation.Navigator;

/**
 * Opens the presentation tapped on the grid.
 */
final class GlanceClickListener implements GlanceView.OnItemClickListener {

    final GlanceActivity activity;

    GlanceClickListener(GlanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(GlanceItem item) {
        Navigator.openPresentation(activity, item.getId());
    }
}
