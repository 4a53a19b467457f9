/*
 * Opens the booth sponsor search from the clicked view's context on each click.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class SponsorsClickListener implements View.OnClickListener {
	final SponsorsMenuItem menuItem;
	
	SponsorsClickListener(SponsorsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openBoothSponsorSearch(v.getContext());
	}

}
