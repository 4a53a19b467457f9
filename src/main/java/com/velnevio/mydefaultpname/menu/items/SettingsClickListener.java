/*
 * Opens the settings screen from the clicked view's context, passing 0 as the second argument.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SettingsClickListener implements View.OnClickListener {
	final SettingsMenuItem menuItem;
	
	SettingsClickListener(SettingsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openSettings(v.getContext(), 0);
	}

}
