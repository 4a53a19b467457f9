/*
 * Click handler for viewing a poster: each tap passes the owner's poster and account to
 * Navigator.openPosterOrDownload.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ViewPosterClickListener implements View.OnClickListener{

	final ViewPosterMenuItem owner;

	ViewPosterClickListener(ViewPosterMenuItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		Navigator.openPosterOrDownload(v.getContext(), owner.poster, owner.account);
	}



}
