package com.velnevio.mydefaultpname;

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
		android.support.v4.b.a.a_2.a(android.support.v4.b.a.a_2.f(activity.slideImage.getDrawable()).mutate(),
				activity.getTintColor());
	}
}
