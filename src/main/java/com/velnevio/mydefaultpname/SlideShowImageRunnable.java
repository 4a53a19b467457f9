package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

final class SlideShowImageRunnable implements Runnable {

	final SlideShowActivity activity;
	SlideShowImageRunnable(SlideShowActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		SlideShowActivity.access$2700(activity);
		activity.slideImage.setImageBitmap(activity.currentBitmap);

		// tint imageview icons
		DrawableCompat.setTint(DrawableCompat.wrap(activity.slideImage.getDrawable()).mutate(),
				activity.getTintColor());
	}
}
