/*
 * A messages entry that is disabled only when a harvestMenu callback is present and the account's
 * share flag is not a yes value. Taps go to MessagesClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class MessagesMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.messages);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconmessages;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new MessagesClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        // With harvestMenu null the result is false at once and account is never read. With a
        // callback, a share flag that StringUtils.isYes rejects disables the entry.
        return this.harvestMenu != null && !StringUtils.isYes(this.account.getAccountShareFlag());
    }
}
