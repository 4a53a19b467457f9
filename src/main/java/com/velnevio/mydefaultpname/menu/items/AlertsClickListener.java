/*
 * Click handler for the alerts menu item: each tap opens message search through Navigator, using
 * the tapped view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class AlertsClickListener implements View.OnClickListener {

	
	final AlertsMenuItem owner;
	
	AlertsClickListener(AlertsMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		Navigator.openMessageSearch(v.getContext());
	}

	
	
}
