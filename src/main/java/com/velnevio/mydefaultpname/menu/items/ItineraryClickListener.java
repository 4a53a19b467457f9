/*
 * Opens the menu screen with the fixed argument 2 and a null parameter object when the itinerary
 * entry is tapped.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ItineraryClickListener implements View.OnClickListener {
    final ItineraryMenuItem menuItem;

    ItineraryClickListener(ItineraryMenuItem itineraryMenuItem) {
        this.menuItem = itineraryMenuItem;
    }

    @Override
    public final void onClick(View view) {
        Navigator.openMenuWithParams(view.getContext(), 2, null);
    }
}
