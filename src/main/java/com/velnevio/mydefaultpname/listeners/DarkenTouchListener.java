/*
 * Shows a translucent overlay while a view is pressed, by making it the view's background on the
 * down event and clearing the background on every other event, moves included.
 */
package com.velnevio.mydefaultpname.listeners;

import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;

import com.velnevio.SVSEvents.R;

@SuppressWarnings("deprecation")
public final class DarkenTouchListener implements View.OnTouchListener {

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Every later event sets the background to null, so a view's own background would
				// be lost.
				if (v.getBackground() != null)
					throw new IllegalStateException("Darken touch listener can only be applied to a view without a background");
				v.setBackground(new ColorDrawable(v.getResources().getColor(R.color.translucent_overlay)));
				break;
			default:
				v.setBackground(null);
				break;		
		}
		// Returning false leaves the event unconsumed.
		return false;
	}


}
