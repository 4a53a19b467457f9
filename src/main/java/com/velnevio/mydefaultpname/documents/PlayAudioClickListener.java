/*
 * Click handler that plays a local audio file by sending a VIEW intent with the file's URI and an
 * audio MIME type, then tracks the tap on the asset.
 */
package com.velnevio.mydefaultpname.documents;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.mydefaultpname.documents.assets.DocumentAssetData;

import java.io.File;

final class PlayAudioClickListener implements View.OnClickListener {
	final DocumentDetailsActivity activity;
	final File file;
	final DocumentAssetData asset;
	
	PlayAudioClickListener(final DocumentDetailsActivity activity, final File f, final DocumentAssetData asset) {
		this.activity = activity;
		this.file = f;
		this.asset = asset;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(file), "audio/*");
		activity.startActivity(intent);
		activity.getTracker().trackTapped(asset);
	}
}
