/*
 * Image loading callback for the container loading screen that acts only on failures, where it
 * removes the cached file for the failed URI.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class ContainerLoadImageListener implements ImageLoadingCallback {

	final ContainerLoadActivity activity;
	ContainerLoadImageListener(ContainerLoadActivity a) {
		activity = a;
	}

	@Override
	public final void onLoadingCancelled(String arg0, View view) {	}

	@Override
	public final void onLoadingComplete(String arg0, View arg1, Bitmap arg2) { }

	@Override
	public final void onLoadingFailed(String arg0, View arg1, FailReason reason) {
		// Deleting the cached file means a later load of this URI cannot reuse it. A null result
		// means nothing was cached, so there is nothing to delete.
		File f = ImageCache.getCachedFile(arg0);
		if(f != null) {
			f.delete();
		}
	}

	@Override
	public final void onLoadingStarted(String imageUri, View arg0) { }

}
