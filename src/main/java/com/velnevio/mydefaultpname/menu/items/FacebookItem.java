/*
 * Menu entry for a person's Facebook page: it supplies the label, icon and FacebookClickListener,
 * and it is disabled whenever facebookUrl is null or lacks text.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class FacebookItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.facebook);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconfacebook;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new FacebookClickListener(this);
    }

    @Override
    public boolean isDisabled() {
        // Kept in step with FacebookClickListener's check, so an enabled entry always has a URL to
        // open.
        return !StringUtils.hasText(facebookUrl);
    }

}
