/*
 * Click handler that opens an asset's URL as a link through Navigator and then records the tap on
 * that asset with the activity's tracker. The URL is read from the asset at click time.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.Navigator;

final class OpenLinkClickListener implements View.OnClickListener {
	final DocumentDetailsActivity activity;
	final DocumentAssetData asset;
	
	OpenLinkClickListener(final DocumentDetailsActivity activity, final DocumentAssetData asset) {
		this.activity = activity;
		this.asset = asset;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openLink(activity, asset.getUrl());
		activity.getTracker().trackTapped(asset);
	}
}
