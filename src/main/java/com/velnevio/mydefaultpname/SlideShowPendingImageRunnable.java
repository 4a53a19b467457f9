package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

import com.velnevio.mydefaultpname.presentations.events.PlaybackCompletedEvent;
import com.velnevio.mydefaultpname.utils.StringUtils;

final class SlideShowPendingImageRunnable implements Runnable {

	final SlideShowActivity activity;
	final PlaybackCompletedEvent slide;
	SlideShowPendingImageRunnable(SlideShowActivity a, PlaybackCompletedEvent s) {
		activity = a;
		slide = s;
	}

	@Override
	public final void run() {
		if(slide.getValue() == activity.currentIndex - 1) {
			activity.slideImage.setImageBitmap(activity.pendingBitmap);

			// tint imageview icons
			DrawableCompat.setTint(DrawableCompat.wrap(activity.slideImage.getDrawable()).mutate(),
					activity.getTintColor());

			if(activity.autoPlay && !StringUtils.isEmpty(activity.getConfigInfo().getSkipAudioAutoPlay())) {
				activity.showSlideAt(activity.currentIndex + 1);
			}
		}
	}
}
