package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

final class CompletedTasksClickListener implements View.OnClickListener {
    final Code77MenuItem menuItem;

    CompletedTasksClickListener(Code77MenuItem completedTasksMenuItem) {
        this.menuItem = completedTasksMenuItem;
    }

    @Override
    public final void onClick(View v) {
        this.menuItem.harvestMenu.invoke("77");
    }
}
