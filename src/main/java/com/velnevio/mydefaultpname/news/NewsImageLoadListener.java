/*
 * Image-loading callback for the news search screen. It acts only on success, giving the target
 * view a white background once its bitmap has loaded. Start, failure and cancellation do nothing.
 */
package com.velnevio.mydefaultpname.news;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.velnevio.SVSEvents.R;
import com.velnevio.mydefaultpname.images.ImageLoadingCallback;
import com.nostra13.universalimageloader.core.assist.FailReason;

final class NewsImageLoadListener implements ImageLoadingCallback {
	
	final NewsSearchActivity activity;
	
	NewsImageLoadListener(NewsSearchActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadingStarted(String imageUri, View view) { }
	
	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason reason) { }
	
	@Override
	public void onLoadingComplete(String arg0, View arg1, Bitmap arg2) {
		// The color is read from the activity's resources, so the listener relies on that activity
		// when loading completes.
		Drawable d = new ColorDrawable(activity.getResources().getColor(R.color.white));
		arg1.setBackground(d);
	}
	
	@Override
	public void onLoadingCancelled(String arg0, View view) { }
}
