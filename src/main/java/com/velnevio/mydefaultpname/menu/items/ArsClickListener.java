/*
 * Click handler that opens the audience response page. It builds that page's URL from the owning
 * item's account, presentation and schedule, together with server and ARS addresses held in the
 * item's event data.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.View;

import com.velnevio.mydefaultpname.navigation.Navigator;
import com.velnevio.mydefaultpname.presentations.ArsUrlBuilder;

final class ArsClickListener implements View.OnClickListener {

	final ArsMenuItem owner;
	
	ArsClickListener(ArsMenuItem owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		// The URL is built fresh on every tap, so it reflects whatever the owner's fields and
		// event data hold at that moment.
		ArsUrlBuilder arsUrlBuilder = new ArsUrlBuilder(owner.account, owner.presentation, owner.schedule, "0",
				owner.eventData.getAppInfo().getServerUrl(),
				owner.eventData.getConfigInfo().getArsUrl());
		Navigator.openWebUrl(v.getContext(), arsUrlBuilder.buildUrl());
	}

	
}
