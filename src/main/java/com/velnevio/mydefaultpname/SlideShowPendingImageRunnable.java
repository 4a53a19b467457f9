package com.velnevio.mydefaultpname;

import com.velnevio.mydefaultpname.presentations.types.SlidePosition;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SlideShowPendingImageRunnable implements Runnable {

	final SlideShowActivity activity;
	final SlidePosition slide;
	SlideShowPendingImageRunnable(SlideShowActivity a, SlidePosition s) {
		activity = a;
		slide = s;
	}

	@Override
	public final void run() {
		if(slide.getValue() == activity.currentIndex - 1) {
			activity.slideImage.setImageBitmap(activity.pendingBitmap);

			// tint imageview icons
			android.support.v4.b.a.a_2.a(android.support.v4.b.a.a_2.f(activity.slideImage.getDrawable()).mutate(),
					activity.getTintColor());

			if(activity.autoPlay && !StringUtils.isEmpty(activity.getConfigInfo().getSkipAudioAutoPlay())) {
				activity.showSlideAt(activity.currentIndex + 1);
			}
		}
	}
}
