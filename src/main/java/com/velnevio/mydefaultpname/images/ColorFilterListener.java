/*
 * Callback that tints the target view with the color given at construction once loading completes;
 * start, failure and cancel events do nothing.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * An ImageLoadingListener which applies a certain color filter to the 
 * resulting bitmap
 */
public final class ColorFilterListener implements ImageLoadingCallback {
	
		/**
		 * Color int passed to ImageView.setColorFilter(int), which lays it over the image with
		 * SRC_ATOP, so only the image's opaque pixels are tinted.
		 */
		private int color;
	
		public ColorFilterListener(int color) {
			super();
			this.color = color;
		}
	
		@Override
		public final void onLoadingStarted(String imageUri, View view) {}
	
		@Override
		public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
	
		@Override
		public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImageView imageView = (ImageView) view;
			imageView.setColorFilter(color);
		}
	
		@Override
		public final void onLoadingCancelled(String s, View view) {}
	
}
