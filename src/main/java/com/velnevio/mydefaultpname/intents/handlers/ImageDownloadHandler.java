/*
 * Prefetches a list of image URIs into the image loader's memory and disk caches.
 * IntentHandlerFactory creates it for handler type 1. handle reads the wifiOnly and imageUris
 * extras, builds one ImageOptions that every load shares, and passes each URI to loader 1.
 */
package com.velnevio.mydefaultpname.intents.handlers;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.velnevio.mydefaultpname.images.AppImageLoader;
import com.velnevio.mydefaultpname.images.ImageLoaderFactory;
import com.velnevio.mydefaultpname.images.ImageOptions;
import com.velnevio.mydefaultpname.intents.IntentHandler;
import com.velnevio.mydefaultpname.utils.NetworkUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

public final class ImageDownloadHandler implements IntentHandler {

	private Context context = null;
	
	public ImageDownloadHandler(Context ctx) {
		context = ctx;
	}
	
	@Override
	public final void handle(final Intent intent) {

		AppImageLoader loader = ImageLoaderFactory.getLoader(1);
		boolean isWifiOnly = intent.getBooleanExtra("wifiOnly", false);
		List<String> imageUris = intent.getStringArrayListExtra("imageUris");
		
		ImageOptions build = new ImageOptions.ImageOptionsBuilder()
			.setCacheInMemory(true)
			.setCacheOnDisk(true)
			.setImageScaleType(ImageScaleType.NONE) 
			.setHandler(new Handler()).build();
		
		for (String uri : imageUris) {
			// The Wi-Fi check runs before every URI. If Wi-Fi is lost partway through, the
			// remaining URIs are skipped, and loads already requested are left to finish.
			if (isWifiOnly && !NetworkUtils.isWifiConnected(context)) {
				return;
			}
			loader.loadImageWithOptions(uri, build);
		}
		
	}

	@Override
	public final void release() {
		context = null;
	}
	
}
