/*
 * On click, starts a scanner permission request keyed by the presenter's harvest id when the
 * account's role is allowed; otherwise it shows a toast chosen by role.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permission.ScannerPermission;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class SpeakerRoomClickListener implements View.OnClickListener {
	final SpeakerRoomMenuItem menuItem;
	
	SpeakerRoomClickListener(SpeakerRoomMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		
		// Both a presenter and an account role listed in the event's speaker-ready QR button roles
		// are required. This needs eventData and account set through the builder.
		if (menuItem.presenter != null 
				&& menuItem.eventData.getConfigInfo().getEventJson().getBoostSettings().getSpeakerReadyQrButtonRoles().contains(menuItem.account.getRole())) {
			BaseActivity activity = (BaseActivity) v.getContext();
			new ScannerPermission(activity, menuItem.presenter.getHarvestId()).request();
		} else {
			// Role "7" gets the action-unavailable message, and every other role gets the
			// feature-unavailable message.
			if ("7".equals(menuItem.account.getRole())) {
				ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.action_unavailable_for_roll));
			} else {
				ToastUtils.showToast(v.getContext(), v.getContext().getString(R.string.feature_unavailable_for_person));
			}
		}
	}

}
