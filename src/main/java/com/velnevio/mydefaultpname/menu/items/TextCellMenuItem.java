/*
 * Secondary menu entry for texting a cell phone. It gives the icon and label, and each
 * createClickListener call returns a new TextCellClickListener. It also reports itself disabled
 * when no number can be found.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.content.Context;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.utils.DeviceFeatures;
import com.velnevio.mydefaultpname.utils.StringUtils;

public final class TextCellMenuItem extends SecondaryMenuItem {

	@Override
	public int getIconResource() {
		return R.drawable.menu2iconspeakers;
	}

	@Override
	public View.OnClickListener createClickListener() {
		return new TextCellClickListener(this);
	}

	@Override
    protected CharSequence getLabel(Context context) {
		return context.getResources().getString(R.string.text_cell);
	}

	/**
	 * The item is disabled when the device lacks telephony, when neither presenter nor
	 * tileCallback is set, or when the chosen source's number fails StringUtils.hasText. The
	 * presenter number depends on the account role and the boost phone roles, and presenter is
	 * checked before tileCallback, in the same order the listener uses.
	 */
	@Override
	public boolean isDisabled() {
		if (DeviceFeatures.hasTelephony()) {
			if (presenter != null) {
				return !StringUtils.hasText(
						presenter.getCellPhone(account.getRole(), eventData.getConfigInfo().getEventJson().getBoostSettings().getBoostPresenterPhoneRoles()));
			} else if (tileCallback != null) {
				return !StringUtils.hasText(tileCallback.getCellPhone());
		    }
		}
		
		return true;
	}

	
}
