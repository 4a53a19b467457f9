/*
 * Receives the load events for a poster image fetched behind a progress dialog. On success it
 * opens the poster through Navigator. On failure it deletes any cached file for the URI and shows
 * a download error. On cancellation it opens the poster if a cached copy exists and shows the
 * error otherwise. With a null dialog, completion and failure show nothing, while cancellation
 * still opens the poster or shows the error.
 */
package com.velnevio.mydefaultpname.navigation;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.ImageCache;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.utils.DeviceUtils;
import com.nostra13.universalimageloader.core.assist.FailReason;

import java.io.File;

final class PosterImageListener implements
		ImageLoadingCallback {
	final Context context;
	final ProgressDialog dialog;
	final PosterData poster;
	
	PosterImageListener(ProgressDialog pd,  Context ctx, PosterData item) {
		dialog = pd;
		context = ctx;
		poster = item;
	}
	
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		
	}
	
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// Deletes any file the cache holds for this URI so that a later attempt cannot reuse it.
		// This runs whether or not there is a dialog.
		File cachedImage = ImageCache.getCachedFile(imageUri);
		
		if (cachedImage != null) {
			cachedImage.delete();
		}
		
		if (dialog != null) {
			dialog.dismiss();
			DeviceUtils.startPopup(
					context, null, 
					context.getResources().getString(R.string.downloading_error)
			);
		}
	}
	
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (dialog != null) {
			dialog.dismiss();
			// The poster is opened only when there was a dialog to dismiss.
			Navigator.showPosterFile(context, poster);
		}
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
		if (dialog != null) {
			dialog.dismiss();
		}
		
		// A cancelled load still opens the poster when the cache already holds a file for the URI.
		if (ImageCache.getCachedFile(imageUri) != null) {
			Navigator.showPosterFile(context, poster);
		} else {
			DeviceUtils.startPopup(
					context, null, 
					context.getResources().getString(R.string.downloading_error)
			);
		}
	}
}
