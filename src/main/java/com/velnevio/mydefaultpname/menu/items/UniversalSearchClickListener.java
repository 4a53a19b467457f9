/*
 * Click handler for the universal search item: each tap opens universal search through Navigator,
 * using the view's context.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class UniversalSearchClickListener implements View.OnClickListener {

	final UniversalSearchMenuItem owner;

	UniversalSearchClickListener(UniversalSearchMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Navigator.openUniversalSearch(v.getContext());
	}
	
}
