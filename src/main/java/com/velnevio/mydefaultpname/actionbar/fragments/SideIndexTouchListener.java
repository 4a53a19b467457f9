/*
 * Feeds touches on the side index to the fragment's gesture detector, which turns drags into list
 * jumps; it needs the detector created in onCreateView.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;

final class SideIndexTouchListener implements View.OnTouchListener {
	
	final ESFragmentList fragmentList;
	
	SideIndexTouchListener(ESFragmentList esFragmentList) {
		fragmentList = esFragmentList;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		return fragmentList.gestureDetector.onTouchEvent(event);

	}
}
