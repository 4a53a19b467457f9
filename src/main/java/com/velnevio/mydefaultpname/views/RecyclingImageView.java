package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image view that lets go of its image when it leaves the screen.
 */
public final class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clears the image before detaching so the drawable is no longer held by this view.
		setImageDrawable(null);
		super.onDetachedFromWindow();
	}
}
