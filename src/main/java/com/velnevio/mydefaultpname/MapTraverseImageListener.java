/*
 * Image loading callback for the map screen that switches between the map view and a progress bar
 * as a load starts and ends. A successful load also attaches a zoom-capable PhotoViewAttacher to
 * the image view and keeps it as the view's tag.
 */
package com.velnevio.mydefaultpname;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

import uk.co.senab.photoview.PhotoViewAttacher;

final class MapTraverseImageListener implements ImageLoadingCallback {

	final MapTraverseActivity activity;
	MapTraverseImageListener(MapTraverseActivity a) {
		activity = a;
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {	}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// The loaded view must be an ImageView, because it is cast here.
		view.setTag(new PhotoViewAttacher((ImageView) view));
		activity.mapView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
		// A failed load still reveals the map view and hides the progress bar, so the screen does
		// not stay on the spinner.
		activity.mapView.setVisibility(View.VISIBLE);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		activity.mapView.setVisibility(View.INVISIBLE);
		activity.progressBar.setVisibility(View.VISIBLE);
	}

}
