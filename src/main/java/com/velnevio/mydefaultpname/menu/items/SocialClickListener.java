/*
 * Passes 14 and null to Navigator.openMenuWithParams from the clicked view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SocialClickListener implements View.OnClickListener {
	final SocialMenuItem menuItem;
	
	SocialClickListener(SocialMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openMenuWithParams(v.getContext(), 14, null);
	}

}
