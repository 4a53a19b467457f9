/*
 * Menu entry with the no-handout label and icon. It is disabled whenever the owner's poster has no
 * handout, and its clicks are handled by a new NoHandoutClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class NoHandoutMenuItem extends SecondaryMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconposterhandoutmissing;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new NoHandoutClickListener(this);
    }

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.no_handout);
    }

    @Override
    protected final boolean isDisabled() {
        // Dereferences poster, so poster must be set before this item's state is read.
        return !poster.hasHandout();
    }

}
