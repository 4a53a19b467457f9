/*
 * Handles failures of ImageLoaderImpl's view-less loads: it rechecks the URL's cache file, logs a
 * timestamped failure and, when loading ran out of memory, empties the memory cache; the other
 * events are ignored.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.reporting.ReportingLogger;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * Logs the error, rechecks the cached file and clears the memory cache
 * when loading ran out of memory.
 */
final class LoadErrorListener implements ImageLoadingListener {

	final ImageLoaderImpl owner;
	
	LoadErrorListener(ImageLoaderImpl owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onLoadingStarted(String imageUri, View view) {}
	
	@Override
	public final void onLoadingFailed(String url, View view, FailReason reason) {
		// Rechecking deletes a cached file that no longer decodes, so a later request does not
		// reuse it.
		ImageCache.touchCachedFile(url);
		ReportingLogger.logTimestampedEvent("Image failed to load: " + url);
		
		// Clearing the memory cache frees cached bitmaps for later decodes.
		if(reason.getType() != null && reason.getType() == FailReason.FailType.OUT_OF_MEMORY) {
			ImageCache.clearMemoryCache();
		}
	}
	
	@Override
	public final void onLoadingComplete(String url, View view, Bitmap loadedImage) {}
	@Override
	public final void onLoadingCancelled(String s, View view) {}
}
