/*
 * Broadcast receiver for the slide download screen. On every broadcast, it checks network
 * availability and calls the screen's wifi abort when no network is available.
 */
package com.velnevio.mydefaultpname;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velnevio.mydefaultpname.utils.NetworkUtils;


final class SlideDownloaderNetworkReceiver extends BroadcastReceiver {
	final SlideDownloader downloader;
	SlideDownloaderNetworkReceiver(SlideDownloader d) {
		downloader = d;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		if(!NetworkUtils.isNetworkAvailable(downloader)) {
			downloader.abortWithoutWifi();
		}
	}
}
