/*
 * Click handler that sends an asset's URL to Navigator.openWebUrl. The tap on that asset is
 * tracked after the Navigator call returns.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class OpenUrlClickListener implements View.OnClickListener {
	final DocumentDetailsActivity activity;
	final DocumentAssetData asset;
	
	OpenUrlClickListener(final DocumentDetailsActivity activity, final DocumentAssetData asset) {
		this.activity = activity;
		this.asset = asset;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openWebUrl(activity, asset.getUrl());
		activity.getTracker().trackTapped(asset);
	}
}
