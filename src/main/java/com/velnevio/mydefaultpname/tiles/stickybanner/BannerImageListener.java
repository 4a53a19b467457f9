/*
 * Reacts only to a finished image load, by growing a view's bottom padding; the start, failure and
 * cancel callbacks do nothing.
 */
package com.velnevio.mydefaultpname.tiles.stickybanner;

import android.graphics.Bitmap;
import android.view.View;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Image listener that adds the loaded image's height to the bottom padding of the given view.
 */
final class BannerImageListener implements ImageLoadingCallback {

	final StickyBannerLoader owner;
	final View view;

	BannerImageListener(StickyBannerLoader owner, View view) {
		this.owner = owner;
		this.view = view;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View target) {
	}

	@Override
	public final void onLoadingFailed(String imageUri, View target, FailReason failReason) {
	}

	@Override
	public final void onLoadingComplete(String imageUri, View target, Bitmap loadedImage) {
		// Left, top and right padding are reset to 0. Each completed load adds again: a view with
		// 10px bottom padding and a 50px image ends at 60px, and a second 50px load makes it
		// 110px.
		view.setPadding(0, 0, 0, loadedImage.getHeight() + view.getPaddingBottom());
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {
	}

}
