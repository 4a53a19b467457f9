/*
 * Passes the item's shareable object to Navigator.shareItem, together with the tapped view's
 * context, when the share entry is clicked.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ShareClickListener implements View.OnClickListener {
	final ShareMenuItem menuItem;
	
	ShareClickListener(ShareMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.shareItem(v.getContext(), menuItem.shareable);
	}

}
