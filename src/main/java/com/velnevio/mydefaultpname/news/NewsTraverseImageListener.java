/*
 * Image-loading callback for the news traverse screen that switches between a progress bar and the
 * image view. When loading starts, the image is hidden and the spinner shown. Success and failure
 * both reveal the image and remove the spinner. Cancellation does nothing.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class NewsTraverseImageListener implements ImageLoadingCallback {
	
	final NewsTraverseActivity activity;
	
	NewsTraverseImageListener(NewsTraverseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View view) { }

	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// On success the view, assumed to be an ImageView, is wrapped in a PhotoViewAttacher, and
		// the attacher is kept as the view's tag so it stays reachable.
		PhotoViewAttacher attacher = new PhotoViewAttacher((ImageView) arg1);
		arg1.setTag(attacher);
		
		activity.imageView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
		// Failure still reveals the image view so the screen does not stay on the spinner.
		activity.imageView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingStarted(String imageUri, View arg0) {
		activity.imageView.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);

	}
}
