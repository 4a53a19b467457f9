/*
 * Supplies the documents label, the materials icon and a DocumentsClickListener that opens the
 * document search screen on click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

/**
 * Opens the documents library of the event.
 */
public final class DocumentsMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.documents);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconmaterials;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new DocumentsClickListener(this);
    }
}
