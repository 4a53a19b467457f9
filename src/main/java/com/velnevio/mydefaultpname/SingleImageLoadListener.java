/*
 * Image loading callback for the single image screen. While an image loads, it hides the image and
 * shows a progress bar. On success, it attaches a PhotoViewAttacher to the view and reveals the
 * image.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class SingleImageLoadListener implements ImageLoadingCallback {

	final SingleImageActivity activity;
	SingleImageLoadListener(SingleImageActivity a) {
		activity = a;
	}

	@Override
	public final void onLoadingCancelled(String arg0, View view) {	}

	@Override
	public final void onLoadingComplete(String arg0, View view, Bitmap arg2) {
		PhotoViewAttacher mAttacher = new PhotoViewAttacher((ImageView) view);
		// update() is called on the new attacher before the attacher is stored as the view's tag.
		mAttacher.update();
		view.setTag(mAttacher);
		activity.image.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingFailed(String arg0, View view, FailReason reason) {
		// Only out-of-memory failures are retried, by loading the same URI again with the screen's
		// progress callback and display options. Any other failure leaves the visibility as
		// onLoadingStarted set it.
		if(reason.getType() != null && (reason.getType().equals(FailReason.FailType.OUT_OF_MEMORY))) {
			activity.loadImage((ImageView) view, arg0, activity.progressCallback, activity.displayOptions);
		}
	}

	@Override
	public final void onLoadingStarted(String imageUri, View image) {
		activity.image.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
