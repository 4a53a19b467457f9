/*
 * Progress-bar listener that, on completion, makes the view visible through the parent class and
 * then fades the ImageView in over 500 ms with the library's fade animation.
 */
package com.velnevio.mydefaultpname.images.loader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * Fades in the image view when loading is complete.
 */
public final class FadeInDisplayListener extends ProgressBarListener {

	public FadeInDisplayListener() {
		super();
	}
	
	public FadeInDisplayListener(ProgressBar pb) {
		super(pb);
	}
	
	@Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// Visibility is set first so the fade runs on a shown view.
		super.onLoadingComplete(imageUri, view, loadedImage);
        FadeInBitmapDisplayer.animate((ImageView) view, 500);
    }
	
}
