/*
 * Calls the item's harvestMenu callback with the code "76" on tap. Unlike the leaderboard and
 * messages handlers it has no fallback, so harvestMenu must be set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class NewTasksClickListener implements View.OnClickListener {
    final NewTasksMenuItem menuItem;

    NewTasksClickListener(NewTasksMenuItem newTasksMenuItem) {
        this.menuItem = newTasksMenuItem;
    }

    @Override
    public final void onClick(View v) {
        this.menuItem.harvestMenu.invoke("76");
    }
}
