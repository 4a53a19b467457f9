/*
 * Offers the booth's brochure with a label taken from the event config; the item is disabled
 * unless a booth is set and its file path has text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

/**
 * Opens the booth's brochure file.
 */
public final class BrochureMenuItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return eventData.getConfigInfo().getExBrochureLabel();
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconhandout;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new BrochureClickListener(this);
    }

    /**
     * The listener checks this same test, so a null booth or a blank file name turns clicks into
     * no-ops.
     */
    @Override
    protected boolean isDisabled() {
        return booth == null || !StringUtils.hasText(booth.getBoothFile());
    }
}
