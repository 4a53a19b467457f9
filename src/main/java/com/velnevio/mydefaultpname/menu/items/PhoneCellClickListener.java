/*
 * Dials a cell number for the owning menu item when the device has telephony. The number comes
 * first from the presenter, looked up by account role and the event's boost presenter phone roles,
 * and otherwise from the tile callback. An account role of "7" blanks the number, and an empty
 * result shows a no-phone toast instead of dialing.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.ShareUtils;
import com.velnevio.mydefaultpname.utils.StringUtils;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class PhoneCellClickListener implements View.OnClickListener {

    final PhoneCellMenuItem owner;

    PhoneCellClickListener(PhoneCellMenuItem owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view){
        // Without telephony the click does nothing at all, not even the toast.
        if (!DeviceFeatures.hasTelephony()) return;
        String phoneNumber = null;
        if (owner.presenter != null) {
            phoneNumber = owner.presenter.getCellPhone(
                    owner.account.getRole(), owner.eventData.getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles());
        } else if (owner.tileCallback != null){
            phoneNumber = owner.tileCallback.getCellPhone();
        }

        // This check runs after both lookups, so it overrides any number that was found.
        if("7".equals(owner.account.getRole())){
            phoneNumber = null;
        }

        if (StringUtils.hasText(phoneNumber)){
            ShareUtils.dialPhone(view.getContext(), phoneNumber);
        } else {
            ToastUtils.showToast(
                    view.getContext(),
                    view.getContext().getResources().getString(R.string.no_phone_to_call));
        }
    }

}
