/*
 * Runnable that handles the end of audio playback for a slide. If the finished slide is the one on
 * screen, the audio toggle goes back to the tinted play bitmap. If auto play is also on and a skip
 * setting is present, the show advances one page.
 */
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
		// Slide values start at zero while currentPage starts at one, so value 2 matches page 3.
		if(slide.getValue() == activity.currentPage - 1) {
			activity.audioToggle.setImageBitmap(activity.audioPlayBitmap);

			// tint imageview icons
			DrawableCompat.setTint(DrawableCompat.wrap(activity.audioToggle.getDrawable()).mutate(),
					activity.getIconColor());

			if(activity.autoPlay && !StringUtils.isEmpty(activity.getConfigInfo().getSkipAudioAutoPlay())) {
				activity.onIndexChanged(activity.currentPage + 1);
			}
		}
	}
}
