/*
 * Jumps the list to the section named by a touched side-index label; one shared instance serves
 * all labels.
 */
package com.velnevio.mydefaultpname.base;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

final class SideIndexTouchListener implements View.OnTouchListener {
	final BaseListActivity activity;
	SideIndexTouchListener(BaseListActivity parent) {
		activity = parent;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		String s = ((TextView) v).getText().toString();
		// Repeated section titles scroll to the last match, since the search does not stop early.
		activity.scrollToSection(s);
		return true;
	}
}
