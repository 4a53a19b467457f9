/*
 * Stateless drawer action that only shows a toast saying a new feature is coming soon, without
 * opening any screen.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.utils.ToastUtils;

final class FeatureAction implements NavigationAction {
	@Override
	public final void execute(Activity activity) {
		ToastUtils.showToast(activity, "New feature coming soon.");
	}
}
