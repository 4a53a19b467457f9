/*
 * Tap handler for the locate-booth entry. It runs the item's menuData callback only when the
 * event's config info has a map image value; otherwise it shows a long toast.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.mydefaultpname.utils.StringUtils;

final class BoothMapClickListener implements View.OnClickListener {
    final LocateBoothMenuItem menuItem;

    BoothMapClickListener(LocateBoothMenuItem locateBoothMenuItem) {
        this.menuItem = locateBoothMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // The check runs on every tap, so a map image that appears in the config later enables the
        // action without rebuilding the item.
        if (StringUtils.hasText(this.menuItem.eventData.getConfigInfo().getExMapImage())) {
            this.menuItem.menuData.invoke();
        } else {
            Toast.makeText(view.getContext(), "This feature unavailable for this conference.", Toast.LENGTH_LONG).show();
        }
    }
}
