package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

/**
 * Sets the progress bar visibility to GONE when loading starts. The view
 * then becomes visible when the image has finished loading.
 */
public class ProgressBarListener implements ImageLoadingCallback {
	
	ProgressBar pb = null;

	public ProgressBarListener() {
		super();
	}
	
	public ProgressBarListener(ProgressBar pb) {
		super();
		this.pb = pb;
	}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		if(pb != null) {
			pb.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
		
	}

	/**
	 * On failure or cancel, the view's visibility is left unchanged.
	 */
	@Override
	public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public final void onLoadingCancelled(String imageUri, View view) {}
}
