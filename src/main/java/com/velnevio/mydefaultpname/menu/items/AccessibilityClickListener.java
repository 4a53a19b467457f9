/*
 * Handles taps on the accessibility menu item by opening the grab-bag screen for the item's
 * secondary button, which is identified by that button's id.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AccessibilityClickListener implements View.OnClickListener {
    final AccessibilityMenuItem menuItem;

    AccessibilityClickListener(AccessibilityMenuItem accessibilityMenuItem) {
        this.menuItem = accessibilityMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // The id is read when the tap happens, so secondaryButton must be set on the item before
        // the user taps.
        Navigator.openGrabBag(view.getContext(), this.menuItem.secondaryButton.getId());
    }
}
