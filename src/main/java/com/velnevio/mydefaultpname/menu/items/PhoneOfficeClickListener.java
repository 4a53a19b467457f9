/*
 * Dials the office number from the owner's tile callback when the device has telephony. The number
 * is cleared for account role "7", and when no number with text remains, a no-phone toast is shown
 * instead of dialing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class PhoneOfficeClickListener implements View.OnClickListener {

    final PhoneOfficeMenuItem owner;

    PhoneOfficeClickListener(PhoneOfficeMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        // Without telephony the click is ignored with no toast.
        if (!DeviceFeatures.hasTelephony()) return;
        String number = null;
        if (owner.tileCallback != null) number = owner.tileCallback.getOfficePhone();

        // This runs after the lookup, so it overrides whatever number was found.
        if("7".equals(owner.account.getRole())){
            number = null;
        }

        if (StringUtils.hasText(number)){
            ShareUtils.dialPhone(view.getContext(), number);
        } else {
            ToastUtils.showToast(
                    view.getContext(),
                    view.getContext().getResources().getString(R.string.no_phone_to_call));
        }
    }

}
