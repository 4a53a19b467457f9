/*
 * Passes the code "75" to the menu item's harvestMenu on each click; the listener holds the item
 * so it can reach that field.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

/**
 * Asks the task screen to list all tasks.
 */
final class AllTasksClickListener implements View.OnClickListener {
    final AllTasksMenuItem menuItem;

    AllTasksClickListener(AllTasksMenuItem allTasksMenuItem) {
        this.menuItem = allTasksMenuItem;
    }

    @Override
    public final void onClick(View v) {
        this.menuItem.harvestMenu.invoke("75");
    }
}
