/*
 * Runnable that marks slide show audio as playing and switches the audio toggle to the tinted
 * pause bitmap.
 */
package com.velnevio.mydefaultpname;

import android.support.v4.graphics.drawable.DrawableCompat;

final class SlideShowImageRunnable implements Runnable {

	final SlideShowActivity activity;
	SlideShowImageRunnable(SlideShowActivity a) {
		activity = a;
	}

	@Override
	public final void run() {
		activity.audioPlaying = true;
		// The drawable is wrapped and mutated before tinting so that the tint changes only this
		// toggle's own copy of the drawable.
		activity.audioToggle.setImageBitmap(activity.audioPauseBitmap);

		// tint imageview icons
		DrawableCompat.setTint(DrawableCompat.wrap(activity.audioToggle.getDrawable()).mutate(),
				activity.getIconColor());
	}
}
