/*
 * Scrolls the list to the section named by the touched side-index label; any touch event, moves
 * included, triggers it.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class SectionTouchListener implements View.OnTouchListener {

	final ESFragmentList fragmentList;
	
	SectionTouchListener(ESFragmentList esFragmentList) {
		fragmentList = esFragmentList;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		TextView selectedIndex = ((TextView) v);
		final String selectedChar = selectedIndex.getText().toString();
		fragmentList.scrollToSection(selectedChar);
		// Returning true consumes the touch, so the drag handling on the enclosing side index does
		// not receive it.
		return true;
	}
}
