/*
 * Supplies the completed tasks label, a green check icon and a CompletedTasksClickListener, which
 * forwards each click to harvestMenu with a fixed code.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

/**
 * Asks the task screen to list the completed tasks.
 */
public final class CompletedTasksMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.completed_tasks);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.checkgreen;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new CompletedTasksClickListener(this);
    }
}
