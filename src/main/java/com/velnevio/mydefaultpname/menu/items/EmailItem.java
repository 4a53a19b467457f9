/*
 * Menu entry for emailing a person: it supplies the email label and icon, hands out an
 * EmailClickListener, and decides whether the entry is disabled using the same source order the
 * listener uses.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class EmailItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.email);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconemail;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new EmailClickListener(this);
    }

    @Override
    public boolean isDisabled() {
        // Starts disabled, so a presenter or tile callback that has no email leaves the entry
        // disabled.
        boolean disabled = true;
        if (presenter != null) {
            if (presenter.hasEmail()) {
                disabled = false;
            }
        } else if (tileCallback != null) {
            if (StringUtils.hasText(tileCallback.getEmail())) {
                disabled = false;
            }
        } else {
            // With neither source set, the entry stays enabled, because the listener then falls
            // back to the harvest menu.
            disabled = false;
        }

        return disabled;
    }
}
