/*
 * Passes the code "77" to the owning item's harvestMenu on every click, without checking the
 * item's state.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class CompletedTasksClickListener implements View.OnClickListener {
    final CompletedTasksMenuItem menuItem;

    CompletedTasksClickListener(CompletedTasksMenuItem completedTasksMenuItem) {
        this.menuItem = completedTasksMenuItem;
    }

    @Override
    public final void onClick(View v) {
        this.menuItem.harvestMenu.invoke("77");
    }
}
