/*
 * A leaderboard entry with its own label and icon. Taps go through LeaderboardClickListener, which
 * chooses between the harvestMenu callback and the task leaderboard screen.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class LeaderboardMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.leaderboard);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconleaderboard;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new LeaderboardClickListener(this);
    }
}
