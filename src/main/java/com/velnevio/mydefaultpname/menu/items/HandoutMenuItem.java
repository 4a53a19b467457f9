/*
 * A handout entry that is disabled whenever the presentation lacks PDF access. Taps go to
 * HandoutClickListener, which makes the same access check before it opens anything.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class HandoutMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.handout);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconhandout;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new HandoutClickListener(this);
    }

    @Override
    protected final boolean isDisabled() {
        // Matches the first check in HandoutClickListener, so the disabled state and that
        // listener's access-level toast follow the same rule. Requires presentation to be set.
        return !this.presentation.hasPdfAccess();
    }
}
