/*
 * Menu entry with the poster-handout label and icon. It is disabled when the owner's poster has no
 * handout, and its clicks are handled by a new PosterHandoutClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class PosterHandoutMenuItem extends SecondaryMenuItem {

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconposterhandout;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PosterHandoutClickListener(this);
    }

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.poster_handout);
    }

    @Override
    protected final boolean isDisabled() {
        // Dereferences poster, so poster must be set before this item's state is read.
        return !poster.hasHandout();
    }

}
