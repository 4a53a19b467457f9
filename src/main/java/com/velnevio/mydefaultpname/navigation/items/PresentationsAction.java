/*
 * Drawer action that opens the menu screen by passing the number 4 to Navigator.openMenu.
 */
package com.velnevio.mydefaultpname.navigation.items;

import android.app.Activity;

import com.velnevio.mydefaultpname.navigation.NavigationAction;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class PresentationsAction implements NavigationAction {

	@Override
	public final void execute(Activity activity) {
		Navigator.openMenu(activity, 4);
	}
}
