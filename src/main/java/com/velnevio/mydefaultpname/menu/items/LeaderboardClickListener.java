/*
 * Leaderboard tap handler. It prefers the item's harvestMenu callback, passing it the code "74",
 * and opens the task leaderboard screen when no callback is set.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class LeaderboardClickListener implements View.OnClickListener {
    final LeaderboardMenuItem menuItem;

    LeaderboardClickListener(LeaderboardMenuItem leaderboardMenuItem) {
        this.menuItem = leaderboardMenuItem;
    }

    @Override
    public final void onClick(View v) {
        // The null test runs on each tap, so setting harvestMenu later changes which path a tap
        // takes.
        if (this.menuItem.harvestMenu != null) {
            this.menuItem.harvestMenu.invoke("74");
        } else {
            Navigator.openTaskLeaderboard(v.getContext());
        }
    }
}
