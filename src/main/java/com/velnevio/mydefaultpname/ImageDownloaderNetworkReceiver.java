/*
 * Broadcast receiver for the image downloader screen. On each broadcast it receives, it checks
 * network availability and aborts the screen's download when no network is available.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.utils.NetworkUtils;


final class ImageDownloaderNetworkReceiver extends BroadcastReceiver {
	final ImageDownloaderActivity activity;
	ImageDownloaderNetworkReceiver(ImageDownloaderActivity a) {
		activity = a;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(!NetworkUtils.isNetworkAvailable(activity)) {
			activity.abortWithoutWifi();
		}
	}
}
