/*
 * Click handler for the floorplan entry: each click posts a BoothEvents.CloseEvent on the default
 * EventBus, leaving the action to whatever subscribes to that event.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.booths.ui.BoothEvents;

import de.greenrobot.event.EventBus;

final class FloorplanClickListener implements View.OnClickListener {
    final FloorplanItem owner;
    FloorplanClickListener(FloorplanItem item) {
        owner = item;
    }

    @Override
    public void onClick(View v) {
        EventBus.getDefault().post(new BoothEvents.CloseEvent());
    }
}
