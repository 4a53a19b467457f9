/*
 * Click handler that passes the clicked view on to the container search screen's settings
 * navigation.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

final class ContainerSearchSettingsClickListener implements View.OnClickListener {

	final ContainerSearchActivity activity;
	ContainerSearchSettingsClickListener(ContainerSearchActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View arg0) {
		activity.gotoSettings(arg0);
	}
}
