/*
 * A LinkedIn entry shown with the general home icon. It is disabled unless linkedInUrl holds text,
 * and taps go to LinkedInClickListener, which reads the same field.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class LinkedInMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.linked_in);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.home;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new LinkedInClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        // Checked against the field's current value, so the disabled state follows linkedInUrl
        // each time it is asked.
        return !StringUtils.hasText(this.linkedInUrl);
    }
}
