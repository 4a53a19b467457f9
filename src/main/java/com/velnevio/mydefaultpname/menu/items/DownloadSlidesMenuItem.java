/*
 * Secondary menu entry for downloading all slides. It supplies a localized label and a fixed
 * drawable icon, and returns a new DownloadSlidesClickListener each time a click listener is
 * requested.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class DownloadSlidesMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.download_all_slides);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2icondlpresentations;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new DownloadSlidesClickListener(this);
    }

}
