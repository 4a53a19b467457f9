/*
 * Secondary menu entry for downloading all posters. It supplies a localized label and a fixed
 * drawable icon, and returns a new DownloadPostersClickListener each time a click listener is
 * requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class DownloadPostersMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.download_all_posters);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2icondlposters;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new DownloadPostersClickListener(this);
    }

}
