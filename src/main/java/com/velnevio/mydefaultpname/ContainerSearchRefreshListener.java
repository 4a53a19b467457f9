/*
 * Click handler that opens the content apps search through the navigator, using the container
 * search screen as context, whichever view was clicked.
 */
package com.velnevio.mydefaultpname;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;

final class ContainerSearchRefreshListener implements View.OnClickListener {

	final ContainerSearchActivity activity;
	ContainerSearchRefreshListener(ContainerSearchActivity a) {
		activity = a;
	}

	@Override
	public final void onClick(View v) {
		Navigator.openContentAppsSearch(activity);
	}
}
