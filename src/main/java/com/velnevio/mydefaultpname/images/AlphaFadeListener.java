/*
 * Image-loading callback that dims the target view once its image has loaded by setting its alpha
 * to 0.7; start, failure and cancel events do nothing.
 */
package com.velnevio.mydefaultpname.images;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * An ImageLoadingListener which sets the image view to a fixed
 * alpha when loading is complete.
 */
public final class AlphaFadeListener implements ImageLoadingCallback {
	
		private int alpha;
	
		public AlphaFadeListener(int alpha) {
			super();
			this.alpha = alpha;
		}
	
		@Override
		public final void onLoadingStarted(String imageUri, View view) {}
	
		@Override
		public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
	
		@Override
		public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// The cast is unchecked, so a view that is not an ImageView throws ClassCastException
			// here.
			ImageView imageView = (ImageView) view;
			imageView.setAlpha(0.7f);
		}
	
		@Override
		public final void onLoadingCancelled(String s, View view) {}
	
}
