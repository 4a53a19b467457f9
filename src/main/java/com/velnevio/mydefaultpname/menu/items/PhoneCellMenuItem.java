/*
 * Menu entry for calling a cell phone. It is disabled unless the device has telephony and a number
 * with text can be found. isDisabled follows the same lookup order as PhoneCellClickListener:
 * presenter first, then tile callback.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class PhoneCellMenuItem extends SecondaryMenuItem {

    @Override
    protected final CharSequence getLabel(Context context) {
        return context.getResources().getString(R.string.phone_cell);
    }

    @Override
    public final int getIconResource() {
        return R.drawable.menu2iconspeakers;
    }

    @Override
    public final View.OnClickListener createClickListener() {
        return new PhoneCellClickListener(this);
    }

    @Override
    public final boolean isDisabled() {
        if (!DeviceFeatures.hasTelephony()) return true;
        // A presenter takes priority, so a tile callback is never consulted once a presenter is
        // set, even if the presenter has no cell number.
        if (presenter != null) {
            String cell = presenter.getCellPhone(
                    account.getRole(),
                    eventData.getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles());
            return !StringUtils.hasText(cell);
        }
        if (tileCallback != null){
            return !StringUtils.hasText(tileCallback.getCellPhone());
        }
        // With neither a presenter nor a tile callback there is no number source, so the item
        // stays disabled.
        return true;
    }

}
