/*
 * Dims a touched view to half opacity on press and brings it back to full opacity on any later
 * action.
 */
package com.velnevio.mydefaultpname.menu.items;

import android.view.MotionEvent;
import android.view.View;

final class AlphaTouchListener implements View.OnTouchListener {
	final SecondaryMenuItem menuItem;
	
	AlphaTouchListener(SecondaryMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			v.setAlpha(0.5f);
			break;
		default:
			v.setAlpha(1.0f);
			break;
		}
		// Returning false leaves the event unconsumed, so the view's click listener still fires.
		return false;
	}
}
