/*
 * Menu entry for requesting information from an exhibitor: it supplies the localized request label
 * and its icon, and each call to createClickListener returns a new RequestInfoClickListener bound
 * to this item.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;

public final class RequestInfoItem extends SecondaryMenuItem {

    @Override
    protected CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.request_information_from_exhibitor);
    }

    @Override
    public int getIconResource() {
        return R.drawable.menu2iconrequestinfo;
    }

    @Override
    public View.OnClickListener createClickListener() {
        return new RequestInfoClickListener(this);
    }
}
