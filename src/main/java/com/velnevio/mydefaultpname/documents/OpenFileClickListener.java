/*
 * Click handler that opens a local file in a PDF viewer through Navigator and then reports the tap
 * on the asset to the activity's tracker. The file and the asset are fixed when the listener is
 * created.
 */
package com.velnevio.mydefaultpname.documents;

import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;
import com.velnevio.mydefaultpname.navigation.Navigator;

import java.io.File;

final class OpenFileClickListener implements View.OnClickListener {
	final DocumentDetailsActivity activity;
	final File file;
	final DocumentAssetData asset;
	
	OpenFileClickListener(final DocumentDetailsActivity activity, final File f, final DocumentAssetData asset) {
		this.activity = activity;
		this.file = f;
		this.asset = asset;
	}
	
	@Override
	public final void onClick(View v) {
		Navigator.openPdf(activity, file);
		activity.getTracker().trackTapped(asset);
	}
}
