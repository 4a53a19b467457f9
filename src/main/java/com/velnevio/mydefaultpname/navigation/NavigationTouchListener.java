package com.velnevio.mydefaultpname.navigation;

import android.view.MotionEvent;
import android.view.View;

/**
 * Closes the navigation drawer when the shaded area beside it is tapped.
 */
final class NavigationTouchListener implements View.OnTouchListener {

	final NavigationFragment fragment;

	NavigationTouchListener(NavigationFragment frag) {
		fragment = frag;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		// Closes only once the finger is lifted, not when it first touches down.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			fragment.closeDrawer();
		}
		// Every touch is consumed, so none reaches the views beneath the shade.
		return true;
	}
}
