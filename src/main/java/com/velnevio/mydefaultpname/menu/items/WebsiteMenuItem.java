/*
 * A website entry that is disabled for accounts whose role is "7". Taps go to
 * WebsiteClickListener, which also rejects that role and, in addition, needs a web link on the
 * secondary button.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class WebsiteMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.website);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconwebsite;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new WebsiteClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        // Requires account to be set. The literal is compared first, so a null role gives false
        // and the entry stays enabled.
        return "7".equals(this.account.getRole());
    }
}
