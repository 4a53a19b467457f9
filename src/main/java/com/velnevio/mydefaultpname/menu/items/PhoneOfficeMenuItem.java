/*
 * Menu entry for calling an office phone. It is enabled only when the device has telephony and the
 * tile callback returns an office number with text, and its clicks go to PhoneOfficeClickListener.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PhoneOfficeMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.phone_office);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconspeakers;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PhoneOfficeClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        if (!DeviceFeatures.hasTelephony()) return true;
        if (tileCallback != null) {
            String number = tileCallback.getOfficePhone();
            return !StringUtils.hasText(number);
        }
        // Without a tile callback there is no office number source, so the item stays disabled.
        return true;
    }

}
