/*
 * Image-loading callback for the traverse screen that retries after running out of memory. On an
 * out-of-memory failure it reloads the same URI into the same view, using the activity's fallback
 * listener and full options. Otherwise it toggles the spinner and image as the plain listener
 * does, and also invalidates the view on success.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class NewsTraverseRetryListener implements ImageLoadingCallback {
	
	final NewsTraverseActivity activity;
	
	NewsTraverseRetryListener(NewsTraverseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View view) { }
	
	// try to (re)load the fallback bitmap if we get an out of memory error
	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// Failures with a null type, or with a type other than out-of-memory, do nothing here, so
		// the view keeps the visibility set by onLoadingStarted.
		if (arg2.getType() != null) {
			if (arg2.getType() == FailReason.FailType.OUT_OF_MEMORY) {
				activity.loadImage((ImageView) arg1, arg0, activity.fallbackListener, activity.fullOptions);
			}
		}
	}
	
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) arg1);
		arg1.setTag(attacher);
		
		activity.imageView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
		// Invalidating forces a redraw once the attacher is installed.
		activity.imageView.invalidate();
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View arg0) {
		activity.imageView.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);

	}
}
