/*
 * Handles a click on the photo menu item by asking for camera permission through the activity that
 * hosts the clicked view.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.base.BaseActivity;
import com.velnevio.mydefaultpname.permission.CameraPermission;

final class PhotoClickListener implements View.OnClickListener {
	final PhotoMenuItem menuItem;
	
	PhotoClickListener(PhotoMenuItem menuItem) {
		this.menuItem = menuItem;
	}
	
	@Override
	public final void onClick(View v) {
		// The view's context must be a BaseActivity, or this cast throws ClassCastException.
		BaseActivity activity = (BaseActivity) v.getContext();
		new CameraPermission(activity).request();
	}

}
