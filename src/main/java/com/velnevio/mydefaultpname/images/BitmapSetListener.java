/*
 * Callback that puts the loaded bitmap into the target view when loading completes; the other
 * three loading events are ignored.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * An ImageLoadingListener which sets the ImageView image to the bitmap
 * upon loading.
 */
public final class BitmapSetListener implements ImageLoadingCallback {

	@Override
	public final void onLoadingStarted(String imageUri, View view) {}

	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

	/**
	 * The view is cast without a check, so a view that is not an ImageView throws
	 * ClassCastException.
	 */
	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		((ImageView) view).setImageBitmap(bitmap);
	}

	@Override
	public final void onLoadingCancelled(String s, View view) {}
	
}
