/*
 * Tap handler for the help entry. It stores a reference to its item but performs nothing when
 * clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final HelpMenuItem menuItem;

    HelpClickListener(HelpMenuItem helpMenuItem) {
        this.menuItem = helpMenuItem;
    }

    @Override
    public final void onClick(View view) {
        // No action on click.
    }
}
