/*
 * Drawer action that opens the default browse screen through Navigator. It keeps the
 * DefaultNavItem given at construction in owner.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class DefaultAction implements NavigationAction {

	DefaultAction(DefaultNavItem defaultNavItem) {
		this.owner = defaultNavItem;
	}

	final DefaultNavItem owner;

	@Override
	public final void execute(Activity activity) {
		Navigator.openDefaultBrowse(activity);
	}
}
